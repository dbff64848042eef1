/*
 * A generic list adapter that holds rows of type T, inflates one layout resource for every row,
 * and leaves filling each row to the subclass's convert(). The list passed to a constructor is
 * kept by reference, not copied, so the caller and the adapter share one list. Each method that
 * changes the list calls notifyDataSetChanged() so the attached list view redraws. The list
 * becomes null only through setItems(null); after that, getCount() reports 0 and the add and
 * remove methods do nothing.
 */
package cn.evmerix.niusibao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：通用的Adapter
 * 说明：通过模板抽象类的方式实现的Adapter
 * @param <T>
 */
public abstract class CommonAdapter<T> extends BaseAdapter{

    //数据集合
	private List<T> items = new ArrayList<>();
    //列表项的布局资源Id
    private int layoutId;
    //上下文对象
    private Context context = null;
    //装载layout文件为View对象的LayoutInflater对象
    private LayoutInflater inflater = null;

    /**
     * A null list leaves the empty ArrayList from the field initializer in place, so the adapter
     * can always be added to.
     */
    public CommonAdapter(Context context, List<T> list, int layoutId) {
    	if(list!=null){
    		items = list;
    	}
        this.context = context;
        this.layoutId = layoutId;
        inflater = LayoutInflater.from(context);
    }
    
    /**
     * Same as the other constructor with the first two arguments swapped: a null list falls back
     * to the empty ArrayList.
     */
    public CommonAdapter(List<T> list, Context context, int layoutId) {
        if(list!=null){
    		items = list;
    	}
        this.context = context;
        this.layoutId = layoutId;
        inflater = LayoutInflater.from(context);
    }
    
    
    public Context getContext() {
		return context;
	}

	public List<T> getItems() {
		return items;
	}

	/**
	 * Replaces the shared list and refreshes the view; passing null gives an empty view, and later
	 * add and remove calls are skipped.
	 */
	public void setItems(List<T> items) {
		this.items = items;
		this.notifyDataSetChanged();
	}

	@Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }


    @Override
    public T getItem(int position) {
        return items != null ? items.get(position) : null;
    }


    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    
    /**
     * 功能：设置列表中的项目对象
     * 说明：在外部更新某项后，通过这个更新数据，最后一定要刷新
     * @param position
     * @param obj
     */
    public void setItems(int position,T obj){
    	// Only positions below the current size are written; for a larger position nothing changes
    	// and no refresh happens.
    	if(position<items.size()){
    		items.set(position, obj);
    		notifyDataSetChanged();
    	}
    }
    /**
     * 功能：更新遍历数据
     * 说明：这个方法可以让外部增加多个数据，
     * @param date 新增的数据集合
     */
    public void addItems(List<T> date){
    	// A null argument, or a null list after setItems(null), skips both the append and the
    	// refresh.
    	if(items!=null&&date!=null){
        	items.addAll(date);
        	notifyDataSetChanged();
    	}
    }
    /**
     * 功能：更新遍历数据
     * 说明：这个方法可以让外部增加单个数据
     * @param date 新增的数据
     */
    public void addItem(T date){
    	if(items!=null&&date!=null){
        	items.add(date);
        	notifyDataSetChanged();
    	}
    }
    /**
     * 功能：更新遍历数据
     * 说明：这个方法指定位置增加数据
     * @param date 新增的数据
     * @param position 指定位置
     */
    public void addItem(T date,int position){
    	if(items!=null&&date!=null){
    		// List.add(index) accepts 0 through size, so position == size appends at the end.
    		items.add(position, date);
           notifyDataSetChanged();
    	}
    }
    
    /**
     * 功能：删除遍历数据
     * 说明：这个方法可以让外部删除单个数据
     * @param date
     */
    public void removeItem(T date){
    	if(items!=null&&date!=null){
        	// List.remove(Object) removes only the first element equal by equals(), and does
        	// nothing if none matches.
        	items.remove(date);
        	notifyDataSetChanged();
    	}
    }
    
    public void removeItemByPost(int pos){
    	if(items!=null){
        	// Removes by index, so pos must be within 0 to size-1 or List.remove throws
        	// IndexOutOfBoundsException.
        	items.remove(pos);
        	notifyDataSetChanged();
    	}
    }
    
    /**
     * 功能：删除遍历数据
     * 说明：这个方法可以让外部删除全部数据
     */
    public void removeAllItem(){
    	if(items!=null){
    		items.clear();
        	notifyDataSetChanged();
    	}
    }
    
    /**
     * 功能：获取列表项视图
     * 说明：复用或装载视图后，调用convert()进行数据适配。
     */
    @Override
    public View getView(int position, View convertview, ViewGroup parent) {
        View view;
        //如果convertview != null，表示此时convertview可复用，无需重新装载布局
        //否则，需要装载布局
        if (convertview == null) {
            // With a null parent the row root's layout_* attributes are not applied, because no
            // parent is given to build them from.
            view = inflater.inflate(layoutId, null);
        } else {
            view = convertview;
        }
        //调用抽象的convert()方法实现数据的适配；
        convert(view, getItem(position),position);
        //返回视图；
        return view;
    }


    /**
     * 功能：抽象的数据适配
     * 说明：这个接口用于给外部实现。getView()中调用的是这个方法。
     * @param view 参数1：列表项视图
     * @param item 参数2：数据集合中的某项数据
     * @param position 参数3：每条数据的位置
     */
    public abstract void convert(View view, T item, int position);

}
