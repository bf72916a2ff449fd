/*
 * Shows five food-category spinners, each with an OK button, and looks up the chosen food's
 * calories in a SQLite database that is copied out of a raw resource on first start. Each
 * category's selection listener stores the picked item text in its own field. The shared buttonlis
 * handler uses that field and the pressed button to choose a table, reads one row's calorie and
 * units columns, and hands them to builddialog. The database handle is opened at the end of
 * onCreate and closed in onDestroy. Touch listeners only swap backgrounds, and the options menu
 * offers About and Exit.
 */
package zaldefen.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public class Tab1 extends Activity{
	/**
	 * Set by openDatabase at the end of onCreate and left null if the copy or open failed.
	 * buttonlis checks it before querying.
	 */
	public SQLiteDatabase database;
	
	
	/**
	 * Kept as a field between clicks and set only by buttonlis when the pressed button's category
	 * has a selection.
	 */
	private Cursor mycursor;
	/**
	 * Replaced in onCreate with the app's data directory plus "/databases/" before openDatabase
	 * reads it.
	 */
	private String databasepath="/data/data/zaldefen.app/databases/";
	/**
	 * The file name inside databasepath, checked for existence to decide whether the raw resource
	 * must be copied.
	 */
	private String databasefn="wictow.db3";
	
	private Spinner fruitsp,stasp,kfcsp,vegsp,snacksp;
	private Button fruitbutton,stabutton,kfcbutton,vegbutton,snackbutton;
	
	/**
	 * Each stays null until its spinner reports a selection. buttonlis and builddialog skip a
	 * category whose field is null.
	 */
	private String fruitselected,staselected,kfcselected,vegselected,snackselected;
	
	class fruitlistener implements OnItemSelectedListener
	{

		@Override
		public void onItemSelected(AdapterView<?> adapterview, View vieww,
				int position, long id) {
			
			// The stored value is the spinner entry's text from the array resource, and it is
			// later matched exactly against the name column.
			fruitselected=adapterview.getItemAtPosition(position).toString();
			
		}

		@Override
		public void onNothingSelected(AdapterView<?> adapterview) {
			
			System.out.println("nothing");
		}
		
	}
	
	class stalistener implements OnItemSelectedListener
	{

		@Override
		public void onItemSelected(AdapterView<?> adapterview, View vieww,
				int position, long id) {
		
			staselected=adapterview.getItemAtPosition(position).toString();
			
		}

		@Override
		public void onNothingSelected(AdapterView<?> adapterview) {
			
		}
		
	}
	
	
	class kfclistener implements OnItemSelectedListener
	{

		@Override
		public void onItemSelected(AdapterView<?> adapterview, View vieww,
				int position, long id) {
			
			kfcselected=adapterview.getItemAtPosition(position).toString();
			
			System.out.println("kfc");
		}

		@Override
		public void onNothingSelected(AdapterView<?> adapterview) {
			
		}
		
	}
	
	class veglistener implements OnItemSelectedListener
	{

		@Override
		public void onItemSelected(AdapterView<?> adapterview, View vieww,
				int position, long id) {
			vegselected=adapterview.getItemAtPosition(position).toString();
			
		}

		@Override
		public void onNothingSelected(AdapterView<?> adapterview) {
			
		}
		
	}
	
	
	class snacklistener implements OnItemSelectedListener
	{

		@Override
		public void onItemSelected(AdapterView<?> adapterview, View vieww,
				int position, long id) {
			
			snackselected=adapterview.getItemAtPosition(position).toString();
			
		}

		@Override
		public void onNothingSelected(AdapterView<?> adapterview) {
			
		}
		
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tab1);
		
		// Each of the five blocks below binds a spinner to a string-array resource, sets its popup
		// prompt and its category's selection listener, then attaches a buttonlis to the matching
		// OK button.
		fruitsp=(Spinner) findViewById(R.id.fruitsp); //水果
	    ArrayAdapter<CharSequence>fruitadapter = ArrayAdapter.createFromResource(this,R.array.fruitarray, android.R.layout.simple_spinner_item);
	    fruitadapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item); 
	    fruitsp.setAdapter(fruitadapter);
	    fruitsp.setPrompt(getString(R.string.fruit));
	    fruitsp.setOnItemSelectedListener(new fruitlistener());
	    fruitbutton=(Button) findViewById(R.id.fruitok);
	    
	    fruitbutton.setOnClickListener(new buttonlis());
	    
	    snacksp=(Spinner) findViewById(R.id.snacksp);//零食
	    ArrayAdapter<CharSequence>snackadpter = ArrayAdapter.createFromResource(this, R.array.snack, android.R.layout.simple_spinner_item);
	    snackadpter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	    snacksp.setAdapter(snackadpter);
	    snacksp.setPrompt(getString(R.string.snack));
	    snacksp.setOnItemSelectedListener(new snacklistener());
	    
	    snackbutton=(Button) findViewById(R.id.snackok);
	    
	    snackbutton.setOnClickListener(new buttonlis());
	    
	    kfcsp=(Spinner)findViewById(R.id.kfcsp);  //快餐
	    ArrayAdapter<CharSequence> kfcadapter=ArrayAdapter.createFromResource(this, R.array.kfc, android.R.layout.simple_spinner_item);
	    kfcadapter.setDropDownViewResource(android.R.layout.simple_spinner_item);
	    kfcsp.setAdapter(kfcadapter);
	    kfcsp.setPrompt(getString(R.string.kfc));
	    kfcsp.setOnItemSelectedListener(new kfclistener());
	    
	    kfcbutton=(Button) findViewById(R.id.kfcok);
	    
	    kfcbutton.setOnClickListener(new buttonlis());
	    
	    vegsp=(Spinner) findViewById(R.id.vegsp);  //蔬菜
	    ArrayAdapter<CharSequence>vegadapter=ArrayAdapter.createFromResource(this, R.array.vegetale, android.R.layout.simple_spinner_item);
	    vegadapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	    vegsp.setAdapter(vegadapter);
	    vegsp.setPrompt(getString(R.string.veg));
	    vegsp.setOnItemSelectedListener(new veglistener());
	    vegbutton=(Button) findViewById(R.id.vegok);
	    vegbutton.setOnClickListener(new buttonlis());
	    
	    stasp=(Spinner) findViewById(R.id.stasp);  //主食
	    ArrayAdapter<CharSequence>staadapter=ArrayAdapter.createFromResource(this, R.array.staplefood, android.R.layout.simple_spinner_item);
	    staadapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	    stasp.setAdapter(staadapter);
	    stasp.setPrompt(getString(R.string.sta));
	    stasp.setOnItemSelectedListener(new stalistener());
	    stabutton=(Button) findViewById(R.id.staok);
	    stabutton.setOnClickListener(new buttonlis());
	    
	    // The touch listeners only change backgrounds, and because they return false, the spinner
	    // popup and the button click still happen.
	    fruitsp.setOnTouchListener(new sptouch());
	    stasp.setOnTouchListener(new sptouch());
	    kfcsp.setOnTouchListener(new sptouch());
	    vegsp.setOnTouchListener(new sptouch());
	    snacksp.setOnTouchListener(new sptouch());
	    
	    fruitbutton.setOnTouchListener(new butouch());
	    stabutton.setOnTouchListener(new butouch());
	    kfcbutton.setOnTouchListener(new butouch());
	    vegbutton.setOnTouchListener(new butouch());
	    snackbutton.setOnTouchListener(new butouch());
	    // Closes any handle already held before openDatabase replaces it.
	    if(database!=null)
	    {
	    	database.close();
	    }
	    // Resolves the directory at run time from the installed package's data directory.
	    databasepath=getApplicationInfo().dataDir+"/databases/";
	    database=openDatabase();
	    
	}

	class sptouch implements OnTouchListener
	{

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// ACTION_DOWN shows the pressed background and ACTION_UP restores the normal one.
			// Returning false passes the event on to the view's own handling.
			if(event.getAction()==MotionEvent.ACTION_DOWN)
			{
				v.setBackgroundResource(R.drawable.sptouch);
			}
			else if(event.getAction()==MotionEvent.ACTION_UP)
			{
				v.setBackgroundResource(R.drawable.sp);
			}
			return false;
		}
		
	}
	
	class butouch implements OnTouchListener
	{

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			if(event.getAction()==MotionEvent.ACTION_DOWN)
			{
				v.setBackgroundResource(R.drawable.oktouch);
			}
			else if(event.getAction()==MotionEvent.ACTION_UP)
			{
				v.setBackgroundResource(R.drawable.ok);
			}
			return false;
		}
		
	}
	
	/**
	 * One class serves all five buttons and tells them apart by comparing v with each button field
	 * by identity.
	 */
	class buttonlis implements OnClickListener
	{

		@Override
		public void onClick(View v) {
			if(database!=null)
			{
				// Button-to-table mapping: fruit to fruit, kfc to KFC, sta to staple_food, veg to
				// vegetable, snack to snack. The selection is a bound argument for "name=?", so
				// the text needs no quoting. For example, picking item N in the fruit spinner and
				// pressing the fruit button queries fruit where name is N.
				if((fruitselected!=null)&&(v==fruitbutton))
				{
					mycursor=database.query("fruit",null,"name=?",new String[]{fruitselected},null,null,null);
				}
				else if((v==kfcbutton)&&(kfcselected!=null))
				{
					mycursor=database.query("KFC",null,"name=?",new String[]{kfcselected},null,null,null);
				}
				else if((v==stabutton)&&(staselected!=null))
				{
					mycursor=database.query("staple_food",null,"name=?",new String[]{staselected},null,null,null);
				}
				else if((v==vegbutton)&&(vegselected!=null))
				{
					mycursor=database.query("vegetable",null,"name=?",new String[]{vegselected},null,null,null);
				}
				else if((v==snackbutton)&&(snackselected!=null))
				{
					mycursor=database.query("snack",null,"name=?",new String[]{snackselected},null,null,null);
				}
				// moveToFirst positions on the first matching row, and both columns are looked up
				// by name and read as strings. The cursor is closed before the dialog is built,
				// and the pressed view is passed on so builddialog can pick the same food name.
				if(mycursor!=null)
				{
					System.out.println("ok");
					mycursor.moveToFirst();
					String resultcalorie=mycursor.getString(mycursor.getColumnIndex("calorie"));
					
					String resultunits=mycursor.getString(mycursor.getColumnIndex("units"));
					mycursor.close();
					builddialog(resultcalorie,resultunits,v);
				}
			}
			
		}
		
	}
	
	
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		
		// Adds two items with ids Menu.FIRST and Menu.FIRST+1, ordered 1 and 2 and titled About
		// and Exit. onOptionsItemSelected compares against these ids.
		menu.add(Menu.NONE,Menu.FIRST,1,"关于");
    	menu.add(Menu.NONE,Menu.FIRST+1,2,"退出");
    	MenuItem m1=menu.findItem(Menu.FIRST);
    	MenuItem m2=menu.findItem(Menu.FIRST+1);
    	m1.setIcon(R.drawable.about);
    	m2.setIcon(R.drawable.exit);
    	return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The Exit id finishes the activity. Any other id, About included, shows the about dialog.
		if(item.getItemId()==Menu.FIRST+1)
    	{
    		
    		finish();
    	}
    	else
    	{
    		Builder m_aboutmydialog=new AlertDialog.Builder(Tab1.this);
			m_aboutmydialog.setTitle("关于");
			m_aboutmydialog.setIcon(R.drawable.hb);
			m_aboutmydialog.setMessage("本程序是一个查询日常生活中饮食以及运动相关卡路里指标的应用，所有卡路里指标来自网络，经供参考。版本号：version1.0。开发者小组成员：devone，devtwo。联系邮箱contact@team.example。欢迎您提供宝贵意见");
			// The listener is empty because pressing an AlertDialog button already dismisses the
			// dialog.
			m_aboutmydialog.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener()
			{

				@Override
				public void onClick(DialogInterface dialog, int whichbutton) {
					
				}
				
			});
			m_aboutmydialog.create().show();
    	}
		return super.onOptionsItemSelected(item);
	}
	
	/**
	 * Repeats buttonlis's button-and-selection test so that the message names the same food whose
	 * row supplied the numbers.
	 */
	private void builddialog(String contentca,String contentunit,View view)
	{
		Builder mydialog=new AlertDialog.Builder(Tab1.this);
		mydialog.setTitle(R.string.foodquery);
		mydialog.setIcon(R.drawable.food);
		if((fruitselected!=null)&&(view==fruitbutton))
		{
			// With units U, name N and calorie C, the message reads "每UN含有C卡路里", meaning each U of
			// N contains C calories.
			mydialog.setMessage("每"+contentunit+fruitselected+"含有"+contentca+"卡路里");
		}
		else if((view==kfcbutton)&&(kfcselected!=null))
		{
			mydialog.setMessage("每"+contentunit+kfcselected+"含有"+contentca+"卡路里");
		}
		else if((view==stabutton)&&(staselected!=null))
		{
			mydialog.setMessage("每"+contentunit+staselected+"含有"+contentca+"卡路里");
		}
		else if((view==vegbutton)&&(vegselected!=null))
		{
			mydialog.setMessage("每"+contentunit+vegselected+"含有"+contentca+"卡路里");
		}
		else if((view==snackbutton)&&(snackselected!=null))
		{
			mydialog.setMessage("每"+contentunit+snackselected+"含有"+contentca+"卡路里");
		}
		mydialog.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener()
		{

			@Override
			public void onClick(DialogInterface dialog, int whichbutton) {
				
			}
			
		});
		mydialog.create().show();
	}
	
	// Copies the bundled database from raw resources on first run, then opens it
	private SQLiteDatabase openDatabase()
	{
		try
		{
			String DATABASEFN;
			// Full path of the database file, the directory followed by the file name.
			DATABASEFN=databasepath+databasefn;
			File dir=new File(databasepath);
			if(!dir.exists())
			{
				System.out.println("1");
			}
			// Runs whether or not the directory exists, and it does nothing when the directory is
			// already there.
			dir.mkdir();
			// Copies only when the file is absent, so an existing database file is kept across
			// starts.
			if(!new File(DATABASEFN).exists())
			{
				InputStream is=getResources().openRawResource(R.raw.wictow);
				System.out.println("2");
				FileOutputStream fos=new FileOutputStream(DATABASEFN);
				System.out.println("2.1");
				// Copies in 8192-byte chunks. read returns -1 at end of stream, which ends the
				// loop through the count > 0 test.
				byte[] buffer=new byte[8192];
				int count=0;
				System.out.println("3");
				while((count=is.read(buffer))>0)
				{
					fos.write(buffer,0,count);
					System.out.println("4");
				}
				fos.close();
				is.close();
			}
			// Opens the copied file, stores the handle in the field and also returns it, and
			// onCreate assigns that return value to the field again.
			database=SQLiteDatabase.openOrCreateDatabase(DATABASEFN, null);
			System.out.println("5");
			return database;
		}
		catch(Exception e)
		{
			// Any failure while copying or opening ends up here and the method returns null.
			// onClick then ignores every button because it checks database for null. A partly
			// copied file is deleted so that the next start copies it again.
			System.out.println("WORLDbad");
			new File(databasepath+databasefn).delete();
		}
		return null;
	}
	
	@Override
	protected void onDestroy() {
		// Releases the handle opened in onCreate when the activity is destroyed, provided opening
		// succeeded.
		super.onDestroy();
		if(database!=null) database.close();
		System.out.println("finish");
	}
	
	
	
}
