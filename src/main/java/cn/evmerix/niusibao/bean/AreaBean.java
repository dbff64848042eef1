/*
 * Maps an area row to the AreaBean table through CTDB annotations and offers lookups of child
 * areas and province lists.
 */
package cn.evmerix.niusibao.bean;

import cn.evmerix.niusibao.dao.AreaDao;
import cn.evmerix.niusibao.db.Column;
import cn.evmerix.niusibao.db.Entity;
import cn.evmerix.niusibao.db.NoColumn;
import cn.evmerix.niusibao.helper.SqlHelper;

import java.util.List;

/**
 * 省市区：省的 pid 为 0，市的 pid 为省的 id，区的 pid 为市的 id。
 * findSubList 与 findProvinceByIdInNewDatabase 读下载的表（CTDB），findLocalSubList 与 findProvByPid 读随包的库。
 */
@Entity(table = "AreaBean")
public class AreaBean extends BaseBean {

	@Column(pk = true, auto = false)
	private int id;
	private String name;
	private int pid;
	/** 服务器的操作码：0 删除，1 增加，2 修改 */
	@NoColumn
	public int status;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getPid() {
		return pid;
	}

	public void setPid(int pid) {
		this.pid = pid;
	}

	/**
	 * The children are the rows whose pid equals this object's id.
	 */
	public List<AreaBean> findSubList() {
		return new AreaDao().findByPid(id);
	}

	public List<AreaBean> findLocalSubList() {
		return SqlHelper.getInstance().findListByPid(id);
	}

	/**
	 * Uses only the pid argument, not this object's fields; the same holds for
	 * findProvinceByIdInNewDatabase.
	 */
	public List<CityInfo> findProvByPid(int pid) {
		return SqlHelper.getInstance().findProvincesByPid(pid);
	}

	public List<CityInfo> findProvinceByIdInNewDatabase(int pid) {
		return new AreaDao().findProvinceByPid(pid);
	}
}
