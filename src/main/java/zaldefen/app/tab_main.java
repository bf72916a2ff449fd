/*
 * Hosts two tabs that show icons only, Tab1 for food and Tab2 for sport. The "tabcontrol" extra
 * sent by the launching screen picks which tab opens first.
 */
package zaldefen.app;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TabHost;

public class tab_main extends TabActivity {
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
       
        setContentView(R.layout.tab_main);   
        TabHost host = getTabHost();       
        TabHost.TabSpec myspec;       
        Intent myintent = new Intent(this,Tab1.class);      
        // The indicator has no label, only the drawable; its content launches Tab1 inside the tab.
        myspec = host.newTabSpec("t1").setIndicator(null, getResources().getDrawable(R.drawable.food)).setContent(myintent);  
        host.addTab(myspec); 
        myintent = new Intent(this,Tab2.class);       
        myspec = host.newTabSpec("t2").setIndicator(null, getResources().getDrawable(R.drawable.sport)).setContent(myintent); 
        host.addTab(myspec);  
        Intent intent=getIntent();         
        String tabcontrolv=intent.getStringExtra("tabcontrol");         
        System.out.println(tabcontrolv);         
        // Only the exact value "1" selects the first tab; a missing extra or any other value opens
        // the second.
        if (tabcontrolv!=null&&tabcontrolv.equals("1"))             
        	host.setCurrentTab(0); 	         
        else             host.setCurrentTab(1);

    }
}
