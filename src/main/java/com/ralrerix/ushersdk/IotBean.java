package com.ralrerix.ushersdk;

import java.util.List;

abstract class IotBean {

    static b.g.c.w<IotBean> typeAdapter(b.g.c.f_2 gson) {
        return new AutoValue_IotBean.GsonTypeAdapter(gson);
    }

    @b.g.c.y.c_2("vin") abstract String getVin();
    @b.g.c.y.c_2("nickname") abstract String getNickname();
    @b.g.c.y.c_2("partner2Id") abstract String getPartner2Id();
    @b.g.c.y.c_2("primaryDriver") abstract OwnerBean2 getPrimaryDriver();
    /**
     * This may be null. The mapper then sets null secondary owners rather than an empty list.
     */
    @b.g.c.y.c_2("secondaryDrivers") abstract List<OwnerBean2> getSecondaryDrivers();
    @b.g.c.y.c_2("status") abstract String getStatus();
    @b.g.c.y.c_2("userRole") abstract String getUserRole();
    /**
     * This is a boxed Long, so it can be null. The mapper turns null into 0.
     */
    @b.g.c.y.c_2("userRoleUpdatedTs") abstract Long getUserRoleUpdatedTs();
}
