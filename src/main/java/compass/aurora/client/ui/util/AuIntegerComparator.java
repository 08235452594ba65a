/*
 * Orders AuInteger values by their int value, treating a null argument as zero, so null and an
 * AuInteger of 0 compare equal.
 */
package compass.aurora.client.ui.util;

import core.aurora.service.datatypes.AuInteger;

import java.util.Comparator;

public class AuIntegerComparator implements Comparator<AuInteger>{

	
	public int compare(AuInteger o1, AuInteger o2) {
		Integer value1=0;
		Integer value2=0;
		if (o1 != null)
		{
			value1 = o1.intValue(); 
		}
		
		if (o2 != null)
		{
			value2 = o2.intValue(); 
		}
		
		return value1.compareTo(value2);
	}

}
