/*
 * Exposes a shared, mutable static list of single-character strings, filled once by the instance
 * initializer of an anonymous ArrayList subclass; its last entry is the digit "1".
 */
package ui;

import java.util.ArrayList;

public class Charac {
	public static ArrayList<String> arabicChars =  new ArrayList<String>(){{
	    add("أ");
	    add("ب");
	    add("ت");
	    add("ث");
	    add("ج");
	    add("ح");
	    add("خ");
	    add("د");
	    add("ذ");
	    add("ر");
	    add("ز");
	    add("س");
	    add("ش");
	    add("ص");
	    add("ض");
	    add("ط");
	    add("ظ");
	    add("ع");
	    add("ف");
	    add("ق");
	    add("ك");
	    add("ل");
	    add("م");
	    add("ن");
	    add("ه");
	    add("و");
	    add("ي");
	    add("إ");
	    add("1");
	  }};
	  

}
