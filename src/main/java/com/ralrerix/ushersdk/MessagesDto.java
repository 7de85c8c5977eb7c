/*
 * Models a JSON response whose "data" array maps to MessageBean items, read through the adapter
 * from createTypeAdapter.
 */
package com.ralrerix.ushersdk;

import java.util.List;

abstract class MessagesDto {

  @com.google.gson.annotations.SerializedName("data")
  abstract List<MessageBean> getData();

  static com.google.gson.TypeAdapter<$AutoValue_MessagesDto> createTypeAdapter(com.google.gson.Gson gson) {
        return new AutoValue_MessagesDto.GsonTypeAdapter(gson);
    }

}
