/*
 * Serializable bean describing one charging period: a raw start date-time string, a tariff id and
 * a nested dimension record. The nested record holds a type string and a volume string. Nothing is
 * parsed or validated, so callers convert the strings and handle nulls themselves.
 */
package com.talrevia.mymazda.models.googleplace;

import java.io.Serializable;

public class SDMCPChargePeriod implements Serializable {
    private SDMCdrDimension dimensions;
    private String start_date_time;
    private String tariff_id;

    /**
     * Non-static inner class, so each instance keeps a hidden reference to an enclosing
     * SDMCPChargePeriod. Serializing it also writes that outer object. Its constructor is
     * package-private, so code outside this package cannot create one directly.
     */
    class SDMCdrDimension implements Serializable {
        private String type;
        private String volume;

        SDMCdrDimension() {
        }

        public String getType() {
            return this.type;
        }

        public String getVolume() {
            return this.volume;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setVolume(String volume) {
            this.volume = volume;
        }
    }

    public SDMCdrDimension getDimensions() {
        return this.dimensions;
    }

    public String getStart_date_time() {
        return this.start_date_time;
    }

    public String getTariff_id() {
        return this.tariff_id;
    }

    public void setDimensions(SDMCdrDimension dimension) {
        this.dimensions = dimension;
    }

    public void setStart_date_time(String start_date_time) {
        this.start_date_time = start_date_time;
    }

    public void setTariff_id(String tariff_id) {
        this.tariff_id = tariff_id;
    }
}
