/*
 * Loads the province, city and district hierarchy into static collections on NiusibaoApplication.
 * queryData chooses the source by getDatabaseStatus. Both query methods walk the same three
 * levels: provinces have parent id 0, cities are children of each province id, and districts are
 * children of each city id. Each level stores both the bean lists and parallel arrays of names,
 * and isNewDataDownloaded is set to true only after the whole walk finishes.
 */
package cn.evmerix.niusibao.util;

import cn.evmerix.niusibao.NiusibaoApplication;
import cn.evmerix.niusibao.bean.AreaBean;
import cn.evmerix.niusibao.bean.CityInfo;

import java.util.List;

public class ProvinceMapHelper {

    private static ProvinceMapHelper provinceMapHelper = new ProvinceMapHelper();
    private boolean isReadLocal = false;

    public static ProvinceMapHelper getInstance() {
        if (provinceMapHelper == null)
            provinceMapHelper = new ProvinceMapHelper();
        return provinceMapHelper;
    }

    public void queryData() {
        // Each call starts a new thread, and the static collections are filled from that thread.
        // Readers can use isNewDataDownloaded to learn that loading is done.
        new Thread() {
            @Override
            public void run() {
                if (NiusibaoApplication.getDatabaseStatus()) {
                    queryNewDatabase();
                } else {
                    queryLocalDatabase();
                }
            }
        }.start();
    }

    /**
     * 查询本地数据库
     */
    public void queryLocalDatabase() {
        AreaBean areaBean = new AreaBean();


        // 省份
        NiusibaoApplication.province_list = areaBean.findProvByPid(0);

        // 获取城市
        for (int i = 0; i < NiusibaoApplication.province_list.size(); i++) {
            // Ids are strings parsed to int. A non-numeric id throws NumberFormatException, which
            // ends the thread and leaves isNewDataDownloaded unset.
            int cityPid = Integer.parseInt(NiusibaoApplication.province_list.get(i).getId());
            List<CityInfo> cityList = areaBean.findProvByPid(cityPid);

            // The entry at index j holds the name of city j in cityList.
            String[] cityMap = new String[cityList.size()];

            // 获取地区
            for (int j = 0; j < cityList.size(); j++) {
                int countryPid = Integer.parseInt(cityList.get(j).getId());
                cityMap[j] = cityList.get(j).getCity_name();
                List<CityInfo> countryList = areaBean.findProvByPid(countryPid);

                String[] countryMap = new String[countryList.size()];

                for (int k = 0; k < countryList.size(); k++) {
                    countryMap[k] = countryList.get(k).getCity_name();
                }
                // District data is keyed by city name, so two cities sharing a name overwrite each
                // other and the one visited later is kept.
                NiusibaoApplication.country_list.put(cityList.get(j).getCity_name(), countryList);
                NiusibaoApplication.country_map.put(cityList.get(j).getCity_name(), countryMap);
            }

            // City data is keyed by the province id as a string. For example, province id 11 gives
            // the key "11".
            NiusibaoApplication.city_list.put(String.valueOf(cityPid), cityList);
            NiusibaoApplication.city_map.put(String.valueOf(cityPid), cityMap);
        }
        // 已经有数据
        NiusibaoApplication.isNewDataDownloaded  = true;
    }

    /**
     * 查询新服务器类型的数据
     */
    public void queryNewDatabase() {
        // Same walk and the same outputs as queryLocalDatabase, with each level read through
        // findProvinceByIdInNewDatabase.
        AreaBean areaBean = new AreaBean();
        // 省份
        NiusibaoApplication.province_list = areaBean.findProvinceByIdInNewDatabase(0);

        // 获取城市
        for (int i = 0; i < NiusibaoApplication.province_list.size(); i++) {
            int cityPid = Integer.parseInt(NiusibaoApplication.province_list.get(i).getId());
            List<CityInfo> cityList = areaBean.findProvinceByIdInNewDatabase(cityPid);

            String[] cityMap = new String[cityList.size()];

            // 获取地区
            for (int j = 0; j < cityList.size(); j++) {
                int countryPid = Integer.parseInt(cityList.get(j).getId());
                cityMap[j] = cityList.get(j).getCity_name();
                List<CityInfo> countryList = areaBean.findProvinceByIdInNewDatabase(countryPid);

                String[] countryMap = new String[countryList.size()];

                for (int k = 0; k < countryList.size(); k++) {
                    countryMap[k] = countryList.get(k).getCity_name();
                }
                // Keys are city names here too, so a repeated name keeps only the last city's
                // districts.
                NiusibaoApplication.country_list.put(cityList.get(j).getCity_name(), countryList);
                NiusibaoApplication.country_map.put(cityList.get(j).getCity_name(), countryMap);
            }

            NiusibaoApplication.city_list.put(String.valueOf(cityPid), cityList);
            NiusibaoApplication.city_map.put(String.valueOf(cityPid), cityMap);
        }

        // 已经有数据
        NiusibaoApplication.isNewDataDownloaded  = true;
    }
}
