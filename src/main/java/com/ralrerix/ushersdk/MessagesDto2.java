package com.ralrerix.ushersdk;

import java.util.List;

/**
 * Wrapper for the JSON "data" array of MessageBean entries.
 */
abstract class MessagesDto2 {

  @b.g.c.y.c_2("data")
  abstract List<MessageBean> getData();

  static b.g.c.w<MessagesDto2> createTypeAdapter(b.g.c.f_2 gson) {
        return new AutoValue_MessagesDto.GsonTypeAdapter(gson);
    }

}
