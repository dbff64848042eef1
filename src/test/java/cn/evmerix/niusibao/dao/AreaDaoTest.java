/*
 * Exercises AreaDao on area rows linked by pid. The first test inserts a province, a city and two
 * districts, then looks them up by pid and by name and through the province query. The second test
 * applies a status-driven update list and then clears the table.
 */
package cn.evmerix.niusibao.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import cn.evmerix.niusibao.bean.AreaBean;
import cn.evmerix.niusibao.bean.CityInfo;

@RunWith(RobolectricTestRunner.class)
public class AreaDaoTest {

    /**
     * Builds an area row. A pid of 0 marks a top-level row in these tests.
     */
    private static AreaBean area(int id, String name, int pid) {
        AreaBean bean = new AreaBean();
        bean.setId(id);
        bean.setName(name);
        bean.setPid(pid);
        return bean;
    }

    @Test
    public void keepsAreaRowsAndFindsThemByPidAndName() {
        AreaDao dao = new AreaDao();
        dao.insertBean(area(1, "北京", 0));
        dao.insertBean(area(2, "北京市", 1));
        dao.insertBean(area(3, "东城区", 2));
        dao.insertBean(area(4, "西城区", 2));
        assertTrue(dao.existTable());

        List<AreaBean> districts = dao.findByPid(2);
        assertEquals(2, districts.size());
        // The districts are expected back in the order they were inserted.
        assertEquals("东城区", districts.get(0).getName());
        assertEquals(2, districts.get(1).getPid());
        assertEquals(2, dao.findByName("北京市").getId());
        // A name with no row gives null, not an exception.
        assertNull(dao.findByName("上海市"));

        List<CityInfo> provinces = dao.findProvinceByPid(0);
        assertEquals(1, provinces.size());
        // The province query maps rows to CityInfo, and the id comes back as the string "1".
        assertEquals("1", provinces.get(0).getId());
        assertEquals("北京", provinces.get(0).getCity_name());
    }

    @Test
    public void updateAndDeleteGoByIdAndDeleteAllEmptiesTheTable() {
        AreaDao dao = new AreaDao();
        dao.insertBean(area(10, "上海", 0));
        dao.insertBean(area(11, "上海市", 10));
        AreaBean renamed = area(11, "上海城区", 10);
        // In updateTable, status 2 rewrites the row with the same id, so its name changes.
        renamed.status = 2;
        AreaBean removed = area(10, "上海", 0);
        // Status 0 removes the row, which the null lookup by name confirms.
        removed.status = 0;
        dao.updateTable(java.util.Arrays.asList(renamed, removed));
        assertEquals("上海城区", dao.findByPid(10).get(0).getName());
        assertNull(dao.findByName("上海"));

        dao.deleteAllTable();
        // After deleteAllTable, a lookup by pid returns an empty list instead of null.
        assertTrue(dao.findByPid(10).isEmpty());
    }
}
