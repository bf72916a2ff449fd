/*
 * Runs two tools on one screen: a standard-weight calculator and a sport calorie lookup. The
 * weight tool turns the typed height and the sex chosen in the radio group into a weight shown in
 * a dialog. The lookup reads the spinner's current sport name and finds its calorie value in the
 * sports table. That table lives in a SQLite file copied from a raw resource on first run.
 * Listeners share the fields sex, sportselect and database: onCreate opens the database before any
 * button can be used, and onDestroy closes it.
 */
package zaldefen.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public class Tab2 extends Activity 

{
	/**
	 * Sex chosen in the radio group: 0 for none, 1 for female, 2 for male. The calculate listener
	 * reads it to pick a formula and reports a missing choice when it is 0.
	 */
	private Integer sex=0 ;
	private Spinner sportsp;
	private Button caculbutton,spbutton;
	private EditText mytall;
	private RadioGroup sexgroup;
	private RadioButton femalebutton,maleButton;
	/**
	 * mypot holds the out-of-range message; sportselect holds the spinner's current text, which
	 * the query button matches against the name column.
	 */
	private String mypot,sportselect;
	/**
	 * Last computed standard weight in kg, turned into text for the result dialog.
	 */
	private Double weight;
	/**
	 * The database lives in this package's data directory, which onCreate sets; openDatabase copies
	 * the bundled file there.
	 */
	private String databasepath="/data/data/zaldefen.app/databases/",databasefn="wictow.db3";
	private Cursor mycursor;
	private SQLiteDatabase database;
	
	  @Override    
	  protected void onCreate(Bundle savedInstanceState)                                                                                                                               	   {         	   	
		  super.onCreate(savedInstanceState); 	          setContentView(R.layout.tab2);   	
		  mytall=(EditText)findViewById(R.id.urweight);    	
	      sexgroup=(RadioGroup)findViewById(R.id.sexgroup);        femalebutton=(RadioButton)findViewById(R.id.femalebutton);    	
		  maleButton=(RadioButton)findViewById(R.id.malebutton);        caculbutton=(Button)findViewById(R.id.urweightok);        caculbutton.setOnClickListener(new button2lis()); 
		  // The touch listener returns false, so this click listener still gets the tap after the
		  // background is swapped.
		  caculbutton.setOnTouchListener(new butouch());
	   	  sportsp=(Spinner)findViewById(R.id.sportsp); 	
		  spbutton=(Button)findViewById(R.id.spbutton);    	 
		  ArrayAdapter<CharSequence>sportada=ArrayAdapter.createFromResource(this, 
		  R.array.sport,android.R.layout.simple_spinner_item);        
		  sportada.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);       
		  sportsp.setAdapter(sportada);                       
		  sportsp.setPrompt(getString(R.string.sport));
		  sportsp.setOnTouchListener(new sptouch());
		  // Keeps sportselect in step with the item shown, so the query button always uses the
		  // visible sport.
		  sportsp.setOnItemSelectedListener(new spselect());    
		  spbutton.setOnTouchListener(new butouch());
          spbutton.setOnClickListener(new buttonlis());  
		 // Closes any connection already held before a new one is assigned to the field.
		 if ( database != null) database.close();     
		  databasepath = getApplicationInfo().dataDir + "/databases/";
		  // openDatabase returns null when copying or opening fails; the query button then does
		  // nothing on tap.
		  database = openDatabase();   
		 // Each change of the checked button sets sex and shows a toast naming the choice; any
		 // other id, such as a cleared group, resets sex to 0.
		 sexgroup.setOnCheckedChangeListener ( new RadioGroup.OnCheckedChangeListener ()     
		 {            public void onCheckedChanged(RadioGroup group, int checkedId)            
		 {    	         if ( checkedId == femalebutton.getId()) 	         
		 { 
			 sex=1;                       Toast.makeText(Tab2.this, "您选择了女性",Toast.LENGTH_SHORT).show();  	          }            
		 else if ( checkedId == maleButton.getId())                            
		 {
		     sex=2;                      Toast.makeText( Tab2.this , "您选择了男性" , Toast.LENGTH_SHORT).show();     }             
		 else {
		    Toast.makeText( Tab2.this , "请选择性别" , Toast.LENGTH_SHORT).show();        sex=0; 
				   }            }   } ); 	  	}    	
	  
	/**
	 * Item ids Menu.FIRST (about) and Menu.FIRST + 1 (exit) are the ids onOptionsItemSelected tests.
	 */
	public boolean onCreateOptionsMenu(Menu menu) {
		
		menu.add(Menu.NONE, Menu.FIRST, 1, "关于");       
		menu.add(Menu.NONE, Menu.FIRST + 1, 2, "退出");        
		MenuItem aboutItem = menu.findItem(Menu.FIRST);       
		MenuItem exitItem = menu.findItem(Menu.FIRST + 1);        
		aboutItem.setIcon(R.drawable.about);       
		exitItem.setIcon(R.drawable.exit);        
		return super.onCreateOptionsMenu(menu);    }   
	public boolean onOptionsItemSelected(MenuItem item) 	
	{       
		// Only id Menu.FIRST + 1 exits; any other id shows the about dialog.
		if (item.getItemId() == Menu.FIRST + 1) 		
		{
			finish();		        
		} 		
		else 	
		{     
			AlertDialog.Builder builder = new AlertDialog.Builder(this);           
			builder.setTitle("关于");	     
			builder.setIcon(R.drawable.hb);                     
			builder.setMessage("本程序是一个查询日常生活中饮食以及运动相关卡路里指标的应用，所有卡路里指标来自网络，经供参考。版本号：version1.0。开发者小组成员：alex，sam。联系邮箱feedback@mail.example。欢迎您提供宝贵意见");      
			builder.setPositiveButton(R.string.ok,  new DialogInterface.OnClickListener() {                
			public void onClick(DialogInterface dialog, int whichbutton) {
		              	}            });                     
			builder.create().show();     }      
	return super.onOptionsItemSelected(item);    }   
	protected void onDestroy() 
	{       
		super.onDestroy(); 		
		 // Releases the connection opened in onCreate; the field is null when opening failed,
		 // hence the check.
		 if ( database != null) database.close();    }  
	
	/**
	 * Copies the raw resource to the database path only when no file exists there, so an existing
	 * file is kept. Any exception makes this return null and deletes a partly copied file.
	 */
	private SQLiteDatabase openDatabase() {                 
		 try { 	                 
			// Full path built from the directory set in onCreate plus the file name.
			String DATABASEFN = databasepath + databasefn;                
		    File dir = new File(databasepath);                  
				if (!dir.exists())                   
				{ 
					System.out.println("21");                                       
			    }                   
				// mkdir creates only the last directory level and returns false without error when
				// it exists, so calling it on every run is harmless.
				dir.mkdir(); 	                 
			    if(!(new File(DATABASEFN)).exists()) 	                 
			    { 	                      
		            //首次运行时把资源中的数据库复制到数据库目录 	                         	
					InputStream is = this.getResources()                               .openRawResource(R.raw.wictow); 	                      	
					System.out.println("22");                       
					FileOutputStream fos = new FileOutputStream(DATABASEFN);  
					System.out.println("22.1");                       
					byte[] buffer = new byte[8192];                        
					int count = 0 ;  	                          	
					System.out.println("23");                         
					// read returns -1 at end of stream, which ends the loop; each pass writes only
					// the count bytes just filled, so a short final buffer adds no padding.
					while ((count = is.read(buffer)) > 0) 	                         
					{ 	                             
						fos.write(buffer, 0 , count);                             
						System.out.println("24"); 	                         }                         
						fos.close();                         
						is.close();                }                 
						// Opens the copied or already present file; on success the field is set
						// here as well as returned.
						database = SQLiteDatabase.openOrCreateDatabase(DATABASEFN , null);                
						return database;             
					} catch (Exception e) {             
						new File(databasepath + databasefn).delete();
					}             
					return null;         
					} 
	private void builddialog1(String content)        
	{    
		AlertDialog.Builder builder = new AlertDialog.Builder(this);           
				builder.setTitle(R.string.cacultate);           
				builder.setIcon(R.drawable.sport);      
				// The two error strings are shown as they are; any other content is taken as a
				// weight and placed in the result sentence, which also gives the normal range as
				// plus or minus 10 percent.
				if (content.equals(getString(R.string.mypot)) || 
						content.equals(getString(R.string.sexisnull)))      
				{ 			 
			     builder.setMessage(content);}     	
				else   {     
		         builder.setMessage("您的标准体重约为"+content+"kg标准体重正负10﹪为正常体重 ");}          
		 builder.setPositiveButton(R.string.ok,                     new DialogInterface.OnClickListener() {                         
				public void onClick(DialogInterface dialog, int whichbutton) {                                 
						}                 
				});          
		           builder.create().show();      
				}            
		private void builddialog2(String content)       
				{      
			   AlertDialog.Builder builder = new AlertDialog.Builder(this);          
					   builder.setTitle(R.string.sportquery);          
					   builder.setIcon(R.drawable.sport);                       
					   // The message joins the selected sport name with the calorie text read from
					   // the database row.
					   builder.setMessage(sportselect+"消耗"+content+"卡路里");     
					   builder.setPositiveButton(R.string.ok,                               
							   new DialogInterface.OnClickListener() {                          
							   public void onClick(DialogInterface dialog, int whichbutton) {                                  
							                 }                       });                          
					   builder.create().show();      }     
	class spselect	implements AdapterView.OnItemSelectedListener
	{
		public void onItemSelected(AdapterView<?> parent, View view,int position, long id)        
			{            
				// Stores the item's text, not its position, because the query matches it against
				// the name column.
				sportselect=parent.getItemAtPosition(position).toString();
			}
		public void onNothingSelected(AdapterView<?> parent) {
			}
	}  
	                                 
	class button2lis implements View.OnClickListener
	{
		public void onClick(View v) {  		 
			String tall=mytall.getText().toString();                         
			try
			{                              
				// A blank or non-numeric entry throws NumberFormatException here; the catch below
				// shows the same message as an out-of-range height.
				int tallint=Integer.parseInt(tall);  
				// 身高须在50至272之间，按性别计算标准体重
				if (tallint>272||tallint<50)                              
				{
					mypot=getString(R.string.mypot);                                  
				builddialog1(mypot);  }                                 
					else{ if (sex==0)                                  
				{ 
				 builddialog1(getString(R.string.sexisnull));                              }                   
				          else if (sex==1)   { 		                                                       
				// Female formula (height - 70) * 0.6; a height of 170 gives 60.0.
				weight=(tallint-70)*0.6;                                      
				builddialog1(weight.toString());                             }		                                   
				 else if (sex==2)                               
				{                                     
					// Male formula (height - 80) * 0.7; a height of 180 gives 70.0.
					weight=(tallint-80)*0.7; 			                                   
					builddialog1(weight.toString());                              } 		                            
					  }                        
			         }                          
			     catch(Exception e)		                      
			{                      
			   builddialog1(getString(R.string.mypot));                          }                    }	                     
			} 	 
	class buttonlis  implements View.OnClickListener
	{
		public void onClick(View v) {     
					if ( database != null)                    
					{                              
					// Selects rows of the sports table whose name equals the spinner text, passed
					// as a bound argument; all columns are returned.
					mycursor = database.query("sports", null,"name=?",new String[] { sportselect },null,null,null);                     
					if (mycursor != null)                           
					{ System.out.println("ok"); 		                       
					mycursor.moveToFirst();                     		    
					// Only the first row's calorie column is read, as text, and passed to the
					// dialog.
					String resultcalorie = mycursor.getString(mycursor.getColumnIndex("calorie"));    
					mycursor.close();
					builddialog2(resultcalorie); } 	                          
					}
	     }}
	class butouch implements View.OnTouchListener
	{
		public boolean onTouch(View v, MotionEvent event) {
				if(event.getAction()==MotionEvent.ACTION_DOWN )
				{
					// Press shows the touched image and release restores the normal one; other
					// actions, such as cancel, leave the background as it is.
					v.setBackgroundResource(R.drawable.oktouch);
				
				
				}
				else if(event.getAction()==MotionEvent.ACTION_UP){
					v.setBackgroundResource(R.drawable.ok);
				}
			return false;
		}
	}
	class sptouch implements View.OnTouchListener
	{
		public boolean onTouch(View v, MotionEvent event) {
				if(event.getAction()==MotionEvent.ACTION_DOWN )
				{
					v.setBackgroundResource(R.drawable.sptouch);
				}
				else if(event.getAction()==MotionEvent.ACTION_UP){
					v.setBackgroundResource(R.drawable.sp);
				}
				
			// Returning false lets the spinner still handle the touch and open its list.
			return false;
		}
	}
	}
