package com.welvara.mijnhyundai.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.welvara.mijnhyundai.R;

/**
 * A custom UI element class implementing the regular button,
 * inflated from the btn_regular layout with a single-line bold text label.
 */
public class RegularButton extends RelativeLayout {
	
	private TextViewBold text;
	private boolean isEms;

	public RegularButton(Context context) {
		super(context);
		setup(context, null);
	}
	
	/**
	 * All three constructors call setup, so each inflates the label.
	 */
	public RegularButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		setup(context, attrs);
	}	

	public RegularButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setup(context, attrs);
	}
	
	private void setup(Context context, AttributeSet attrs) {
		text = (TextViewBold) findViewById(R.id.regular_btn_text);
		boolean isInEditMode_ = isInEditMode();
		if(!isInEditMode_) {
		    // The context must be an Activity, or this cast throws ClassCastException. Inflation
		    // is skipped in the layout editor.
		    LayoutInflater inflater = ((Activity) context).getLayoutInflater();
		    inflater.inflate(R.layout.btn_regular, this, true);
		    
		    text = (TextViewBold) findViewById(R.id.regular_btn_text);
		    
		    if (attrs != null) {
		    	TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.RegularButton , 0, 0);              
		    	text.setText(typedArray.getString(0));
		    	isEms = typedArray.getBoolean(3, false);
		    	typedArray.recycle();
		    	
		    	// Single-line and ellipsizing apply only when attributes were supplied; long
		    	// labels are cut with a trailing ellipsis.
		    	text.setEllipsize(TextUtils.TruncateAt.END);
		    	text.setSingleLine(true);
		    }

		} 
		

	}

	/**
	 * text is taken from the inflated layout in setup, which every constructor calls.
	 */
	public void setText(String mValueText) {
		this.text.setText(mValueText);
	}
	public String getText() {
		return this.text.getText().toString();
	}
	
	/**
	 * The flag is only stored; nothing in this class changes the layout from it.
	 */
	public void setEms(boolean b){
		this.isEms = b;
	}
	
	public boolean getEms(){
		return this.isEms;
	}

}
