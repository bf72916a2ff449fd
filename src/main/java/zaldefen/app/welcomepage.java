/*
 * Shows a start screen with a food button and a sport button. Both buttons share one click
 * listener, which opens the tab screen with a "tabcontrol" extra of "1" for food and "2" for
 * sport. One touch listener swaps each button between its own pressed and normal images. A static
 * initializer sets up an ad library once, when the class loads. The options menu offers an about
 * dialog and exit.
 */
package zaldefen.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import net.youmi.android.AdManager;
import net.youmi.android.AdView;

public class welcomepage extends Activity {
 	private Button foodbutton,sportbutton;
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState); 
        setContentView(R.layout.main);
        foodbutton=(Button)findViewById(R.id.food);  
        foodbutton.setOnClickListener(new foodbuttonclick());  
        foodbutton.setOnTouchListener(new buttontouch());
        sportbutton=(Button)findViewById(R.id.sport); 
        // The sport button reuses the food button's click listener, which tells the two apart by
        // view identity.
        sportbutton.setOnClickListener(new foodbuttonclick());
        sportbutton.setOnTouchListener(new buttontouch());
  	  AdView view=(AdView)this.findViewById(R.id.ad);
    }
    static {
        /**
         * 初始化广告插件
         */
        AdManager.init("YOUR_APP_ID", "YOUR_APP_SECRET", 30, false, "1.0");
    }
    
    /**
     * Adds items with ids Menu.FIRST and Menu.FIRST + 1, the ids that onOptionsItemSelected tests.
     */
    public boolean onCreateOptionsMenu(Menu menu) {
		menu.add(Menu.NONE, Menu.FIRST, 1, "关于");       
		menu.add(Menu.NONE, Menu.FIRST + 1, 2, "退出");       
		MenuItem aboutItem = menu.findItem(Menu.FIRST);       
		MenuItem exitItem = menu.findItem(Menu.FIRST + 1);      
		aboutItem.setIcon(R.drawable.about);       
		exitItem.setIcon(R.drawable.exit);      
		return super.onCreateOptionsMenu(menu); 
		}  
    
  public boolean onOptionsItemSelected(MenuItem item) {        
		 // Only id Menu.FIRST + 1 exits; any other item shows the about dialog.
		 if (item.getItemId() == Menu.FIRST + 1) 		
		 {
			finish();       
		}
		else 		
		{             
			AlertDialog.Builder builder = new AlertDialog.Builder(this);             
			builder.setTitle("关于");
			builder.setIcon(R.drawable.hb);            
			builder.setMessage("本程序是一个查询日常生活中饮食以及运动相关卡路里指标的应用，所有卡路里指标来自网络，仅供参考。版本号：version1.0。开发者小组成员：alex，sam。联系邮箱feedback@mail.example。欢迎您提供宝贵意见");            
			builder.setPositiveButton(R.string.ok,                     
					new DialogInterface.OnClickListener() {                
						public void onClick(DialogInterface dialog, int whichbutton) 
						{                                 
							}              
						});                     
			builder.create().show();        
		}               
	  return super.onOptionsItemSelected(item);     }
  
 class foodbuttonclick implements View.OnClickListener
  {
	  public void onClick(View v) {
			Intent intent=new Intent();
			// Compares view references: the food button sends "1", so tab_main opens its first
			// tab; any other view sends "2", which opens the second.
			if (v==foodbutton)
			  intent.putExtra("tabcontrol", "1"); 
			else intent.putExtra("tabcontrol","2"); 
			intent.setClass(welcomepage.this, tab_main.class);
			// This screen is not finished here, so back navigation returns to it.
			startActivity(intent);
		}
	   }
 class buttontouch implements View.OnTouchListener
 {

	public boolean onTouch(View v, MotionEvent event) {
		// Each button has its own pressed and normal drawables; views other than these two are
		// left unchanged.
		if (v==foodbutton){ if(event.getAction()==MotionEvent.ACTION_DOWN )
		{
			v.setBackgroundResource(R.drawable.foodtouch);
		
		
		}
		else if(event.getAction()==MotionEvent.ACTION_UP){
			v.setBackgroundResource(R.drawable.food);
		}}
		else if (v==sportbutton)
		{
			if(event.getAction()==MotionEvent.ACTION_DOWN )
			{
				v.setBackgroundResource(R.drawable.sporttouch);
			
			}
			else if(event.getAction()==MotionEvent.ACTION_UP){
				v.setBackgroundResource(R.drawable.sport);
			}
		}
		// Returning false leaves the event for click handling, so the click listener still runs.
		return false;
	}
	 
 }

}
