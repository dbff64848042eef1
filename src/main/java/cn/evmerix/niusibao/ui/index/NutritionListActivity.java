/*
 * Shows a list of 100 placeholder rows under a "实用手册" header with a back button, without any
 * network request. Each row is a FeBackBean built from an empty string, and prod shows its
 * content. Tapping a row shows a short toast with the row's position.
 */
package cn.evmerix.niusibao.ui.index;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import cn.evmerix.niusibao.R;
import cn.evmerix.niusibao.adapter.CommonAdapter;
import cn.evmerix.niusibao.base.BaseHeadActivity;
import cn.evmerix.niusibao.ui.more.FeBackBean;

import java.util.ArrayList;
import java.util.List;

import me.dalrovex.tools.util.ViewHolder;

public class NutritionListActivity extends BaseHeadActivity {

    private ListView mList;

    private CommonAdapter<FeBackBean> nutritionCommonAdapter;
    private List<FeBackBean> items = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before assignViews, because findViewById searches the inflated
        // content.
        setContentView(R.layout.activity_dui_huan);
        assignViews();
        mTvBaseheadTitle.setText("实用手册");
        showBackButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Adds 100 placeholder entries, each built from an empty string.
        for (int i = 0; i < 100; i++) {
            items.add(i, new FeBackBean(""));
        }
        nutritionCommonAdapter = new CommonAdapter<FeBackBean>(NutritionListActivity.this, items, R.layout.list_nutrition) {
            @Override
            public void convert(View convertView, FeBackBean item, int position) {
                ViewHolder.setText(convertView, R.id.prod, item.getContent());
            }
        };
        mList.setAdapter(nutritionCommonAdapter);
        mList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The ListView has no header, so positions start at 0. For example, tapping the
                // third row shows "oo2".
                Toast.makeText(NutritionListActivity.this,"oo"+position,Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void assignViews() {
        mList = (ListView) findViewById(R.id.list);
    }
}
