/*
 * Same title-bar helpers as the activity version, for fragments, with views resolved through the
 * fragment's findViewById. Each setter applies its value and makes the view visible, and skips
 * silently when the view is absent. Option views are cached once found, while the title view is
 * looked up on every call. Unlike the activity version, setIvOpt(int) places no size cap on the
 * icon.
 */
package cn.evmerix.niusibao.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.evmerix.niusibao.R;

import me.dalrovex.tools.base.BaseFragment;

/**
 * 带有Title的Fragment
 */
public abstract class BaseTitleFragment extends BaseFragment{
	
	private TextView tv_title;
	private ImageView iv_opt;
	private TextView tv_opt;
	private View btn_opt;
	
	private ImageView iv_left_opt;
	private TextView tv_left_opt;
	private View btn_left_opt;
	
	
	/*********************************** 标题区域开始 *******************************/
	protected void setTitle(String title){
		tv_title = (TextView) findViewById(R.id.tv_title);
		if(tv_title != null){
			tv_title.setText(title);
			tv_title.setVisibility(View.VISIBLE);
		}
	}
		
	/**
	 * -1 means leave that colour as it is: Color.BLUE for the text and -1 for the background
	 * changes only the text. Opaque white cannot be passed, since it equals -1.
	 */
	protected void setTitleColor(int textColor, int backgroud){
		tv_title = (TextView) findViewById(R.id.tv_title);
		if(tv_title != null){
			if(backgroud != -1){
				View v = findViewById(R.id.rl_title_1);
				v.setBackgroundColor(backgroud);
			}
			if(textColor != -1){
				tv_title.setTextColor(textColor);
			}
			
			tv_title.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * Takes colour resource ids, resolved with getResources().getColor, under the same -1 rule.
	 */
	protected void setTitleColorRes(int textColorRes, int backgroudRes){
		tv_title = (TextView) findViewById(R.id.tv_title);
		if(tv_title != null){
			if(backgroudRes != -1){
				View v = findViewById(R.id.rl_title_1);
				v.setBackgroundColor(getResources().getColor(backgroudRes));
			}
			if(textColorRes != -1){
				tv_title.setTextColor(getResources().getColor(textColorRes));
			}
			
			tv_title.setVisibility(View.VISIBLE);
		}
	}
	
	
	/***
	 * 设置右上角
	 * @param resId
	 */
	protected void setIvOpt(int resId){
		if(iv_opt == null){
			iv_opt = (ImageView) findViewById(R.id.iv_opt);
		}
		
		if(iv_opt != null){
			iv_opt.setImageResource(resId);
			iv_opt.setVisibility(View.VISIBLE);
		}
	}

	
	/**
	 * Shows the right icon with whatever drawable the layout gives it, and looks the view up again
	 * each time instead of using the cached field.
	 */
	protected void setIvOpt(){
		iv_opt = (ImageView) findViewById(R.id.iv_opt);
		iv_opt.setVisibility(View.VISIBLE);
	}
	
	
	protected void setTvOpt(String opt){
		if(tv_opt == null){
			tv_opt = (TextView) findViewById(R.id.tv_opt);
		}
		
		if(tv_opt != null){
			tv_opt.setText(opt);
			tv_opt.setVisibility(View.VISIBLE);
		}
	}
		
	
	/**
	 * The listener goes on the separate btn_opt view rather than on the icon or text, and
	 * attaching it also makes that view visible.
	 */
	protected void setOptListener(View.OnClickListener optListener){
		if(btn_opt == null){
			btn_opt = findViewById(R.id.btn_opt);
		}
		
		if(btn_opt != null){
			btn_opt.setOnClickListener(optListener);
			btn_opt.setVisibility(View.VISIBLE);
		}
	}



	protected void setIvLeftOpt(int resId){
		if(iv_left_opt == null){
			iv_left_opt = (ImageView) findViewById(R.id.iv_left_opt);
		}
		
		if(iv_left_opt != null){
			iv_left_opt.setImageResource(resId);
			iv_left_opt.setVisibility(View.VISIBLE);
		}
	}


	protected void setTvLeftOpt(String opt){
		if(tv_left_opt == null){
			tv_left_opt = (TextView) findViewById(R.id.tv_left_opt);
		}
		
		if(tv_left_opt != null){
			tv_left_opt.setText(opt);
			tv_left_opt.setVisibility(View.VISIBLE);
		}
	}

	
	protected void setLeftOptListener(View.OnClickListener optListener){
		if(btn_left_opt == null){
			btn_left_opt = findViewById(R.id.btn_left_opt);
		}
		
		if(btn_left_opt != null){
			btn_left_opt.setOnClickListener(optListener);
			btn_left_opt.setVisibility(View.VISIBLE);
		}
	}

}
