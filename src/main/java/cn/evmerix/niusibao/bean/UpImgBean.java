package cn.evmerix.niusibao.bean;

import cn.evmerix.niusibao.util.ImageUtil;

import java.io.File;
import java.io.Serializable;

public class UpImgBean extends BaseBean implements Serializable{
	
	// transient: local file only; Gson (model of the upload reply) cannot reflect on java.io.File
	private transient File image;
	private int img_id;
	public File getImage() {
		return image;
	}
	
	/**
	 * Stores a temp file built from the given path, not the file passed in. A null file throws at
	 * getPath.
	 */
	public void setImage(File file){
		String path = file.getPath();
		image = ImageUtil.createTempBitmapFile(path);
	}

	public int getImg_id() {
		return img_id;
	}
	public void setImg_id(int img_id) {
		this.img_id = img_id;
	}
	
}
