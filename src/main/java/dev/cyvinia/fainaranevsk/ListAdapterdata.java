package dev.cyvinia.fainaranevsk;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

//Adapter showing the favorite entries.
public class ListAdapterdata extends ArrayAdapter<Modeldata> {
     
     //Context activity.
    private final Activity context;
     
    //Model list.
    private final List<Modeldata> list;
 
    //ViewHolder class.
    static class ViewHolder {
    	protected TextView caption1;
        protected TextView caption;
        
    }
     
    public ListAdapterdata(Activity context, List<Modeldata> list) {
        super(context,  R.layout.activity_main, list);
        this.context = context;
        this.list = list;
    }
 
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        //Ui view object.
        View view = null;
         
        //If convertView is null then inflate the appropriate layout file .
        if (convertView == null) {
            LayoutInflater inflator = context.getLayoutInflater();
            view = inflator.inflate(R.layout.list_itemdata, null);
             
            //Initializing ViewHolder class object.
            final ViewHolder viewHolder = new ViewHolder();
            viewHolder.caption  = (TextView) view.findViewById(R.id.listItemCaption1);
            viewHolder.caption1  = (TextView) view.findViewById(R.id.listItemCaption);
            
          
            //Setting ViewHolder in view using setTag method.
            view.setTag(viewHolder);
            ((ViewHolder)view.getTag()).caption.setTag(list.get(position)); 
            viewHolder.caption1.setTag(list.get(position));
        } else {
            view = convertView;
            ((ViewHolder) view.getTag()).caption.setTag(list.get(position));  
            ((ViewHolder) view.getTag()).caption1.setTag(list.get(position));  
       }
        ViewHolder holder = (ViewHolder) view.getTag();   
        //Show the second caption only when the entry has a second name.
        if(!list.get(position).getName1().equals("") ){    
        	  holder.caption1.setText(list.get(position).getName1());
        	 holder.caption1.setId(position);
        	 holder.caption1.setVisibility(View.VISIBLE);
        	 holder.caption.setVisibility(View.GONE);
        }
        else{
        	holder.caption1.setVisibility(View.GONE);
       	 holder.caption.setVisibility(View.VISIBLE);
       }
    
        holder.caption.setText(list.get(position).getName());   
		holder.caption.setId(position);	
		view.setId(list.get(position).getSid());
		view.setContentDescription(list.get(position).getName());
		if (!list.get(position).getName1().equals("")) {
			view.setContentDescription(list.get(position).getName1());
		}
         
          return view;
    }
}
