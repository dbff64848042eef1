/*
 * A wheel adapter that shows a list of AreaBean entries, putting each entry's getName() into the
 * country_name view of the country_layout row. setList replaces the backing list and fires the
 * wheel's change event. getObj gives back the bean at a wheel index so callers can map a selected
 * position to its data.
 */
package cn.evmerix.niusibao.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import cn.evmerix.niusibao.R;
import cn.evmerix.niusibao.bean.AreaBean;

import com.selnerix.wheel.adapters.AbstractWheelTextAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 国家适配器.
 * 
 */
public class CountryAdapter extends AbstractWheelTextAdapter {

    public List<AreaBean> items  = new ArrayList<AreaBean>();
    public CountryAdapter(Context context,List<AreaBean> items) {
        // Every wheel row is inflated from country_layout; NO_RESOURCE is passed for the third
        // layout argument.
        super(context, R.layout.country_layout, NO_RESOURCE);
        if(items!=null){
            this.items = items;
        }
        setItemTextResource(R.id.country_name);
    }

    @Override
    public View getItem(int index, View cachedView, ViewGroup parent) {
        View view = super.getItem(index, cachedView, parent);
        return view;
    }

    public AreaBean getObj(int pos){
        // No bounds check: an index outside 0 to size-1 throws from List.get.
        return items.get(pos);
    }

    /**
     * The current list is replaced, not cleared, so the caller's list keeps its items. A null or
     * empty argument leaves the wheel empty.
     */
    public void setList(List<AreaBean> list){
        items = new ArrayList<AreaBean>();
        if(list!=null&&!list.isEmpty()){
            items = list;
        }
        // Without this event the wheel keeps drawing the old rows.
        notifyDataChangedEvent();

    }

    @Override
    public int getItemsCount() {
        return items.size();
    }

    @Override
    public CharSequence getItemText(int index) {
        // The text for index i is items.get(i).getName(); for example, index 0 of a two-item list
        // shows the first bean's name.
        return items.get(index).getName();
    }


}
