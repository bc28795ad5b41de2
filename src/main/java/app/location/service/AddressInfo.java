/*
 * Immutable address record assembled through the nested Builder: callers set parts with the
 * chained with* methods, and build() derives formattedAddress by joining the non-null parts with
 * no separator, then the private constructor copies every builder field into final fields.
 * Province, district and description are stored but never enter formattedAddress. A Builder can be
 * reused, and each build() reads its current values.
 */
package app.location.service;

/**
 *地址类，内含可获取的地址信息
 */
public final class AddressInfo {
    public final String street;         //街道
    public final String city;           //城市
    public final String cityCode;
    public final String province;       //省份
    public final String country;        //国家
    public final String countryCode;    //国家编码
    public final String town;           //乡镇
    public final String district;       //地区
    public final String poiName;        //地点
    public final String description;    //位置描述信息

    //**********************格式化地址************************
    public final String formattedAddress;

    /**
     * Mutable and not synchronized; all fields start null and are public, so they can be set
     * directly as well as through the chained setters.
     */
    public static class Builder {
        public String addressStreet = null;
        public String city = null;
        public String cityCode = null;
        public String province = null;
        public String country = null;
        public String countryCode = null;
        public String town = null;
        public String district = null;
        /**
         * Has no with* setter here; build() overwrites it only when at least one part was
         * appended, so an all-null builder keeps whatever was assigned directly, null by default,
         * or the string left by an earlier build().
         */
        public String formattedAddress = null;
        public String description = null;
        public String poiName = null;

        public Builder withPoiName(String poiName) {
            this.poiName = poiName;
            return this;
        }

        public Builder withDistrict(String district) {
            this.district = district;
            return this;
        }

        public Builder withStreet(String addressStreet) {
            this.addressStreet = addressStreet;
            return this;
        }

        public Builder withCity(String city) {
            this.city = city;
            return this;
        }

        public Builder withCityCode(String cityCode) {
            this.cityCode = cityCode;
            return this;
        }

        public Builder withProvince(String province) {
            this.province = province;
            return this;
        }

        public Builder withCountry(String country) {
            this.country = country;
            return this;
        }

        public Builder withCountryCode(String countryCode) {
            this.countryCode = countryCode;
            return this;
        }

        public Builder withTown(String town) {
            this.town = town;
            return this;
        }

        public Builder withDescription(String description) {
            this.description = description;
            return this;
        }

        public AddressInfo build() {
            // Parts are appended in a fixed order (street, city, cityCode, country, poiName,
            // countryCode, town) with no separator, e.g. street "A", city "B" and town "C" give
            // "ABC".
            StringBuffer sb = new StringBuffer();
            if (addressStreet != null) {
                sb.append(addressStreet);
            }
            if (city != null) {
                sb.append(city);
            }
            //相邻两部分相同时只拼接一次
            boolean addCity = city != null;
            if (city != null && cityCode != null) {
                if (city.equals(cityCode)) {
                    addCity = false;
                }
            }
            if (addCity) {
                if (cityCode != null) {
                    sb.append(cityCode);
                }
            }

            // country is skipped only when it equals cityCode, not the city name; with cityCode
            // null a non-null country is always appended.
            boolean addCountry = true;
            if (country != null && cityCode != null) {
                if (cityCode.equals(country)) {
                    addCountry = false;
                }
            }

            if (addCountry) {
                if (country != null) {
                    sb.append(country);
                }
            }
            if (poiName != null) {
                sb.append(poiName);
            }
            if (countryCode != null) {
                sb.append(countryCode);
            }
            if (town != null) {
                sb.append(town);
            }
            // An empty buffer leaves formattedAddress untouched rather than setting an empty
            // string.
            if (sb.length() > 0) {
                formattedAddress = sb.toString();
            }
            return new AddressInfo(this);
        }
    }

    private AddressInfo(Builder builder) {
        street = builder.addressStreet;
        city = builder.city;
        cityCode = builder.cityCode;
        province = builder.province;
        country = builder.country;
        countryCode = builder.countryCode;
        town = builder.town;
        district = builder.district;
        formattedAddress = builder.formattedAddress;
        description = builder.description;
        poiName = builder.poiName;
    }

}
