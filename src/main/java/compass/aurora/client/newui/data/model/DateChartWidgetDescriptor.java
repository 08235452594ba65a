package compass.aurora.client.newui.data.model;

import core.aurora.client.newui.ChartItemsDelimiter;
import core.aurora.client.newui.data.model.DataModel;

import java.util.Collection;
import java.util.function.Predicate;

import org.jfree.data.time.RegularTimePeriod;

/**
 * Contract a date chart uses to turn row objects into JFreeChart values: x-axis objects become a
 * RegularTimePeriod, y-axis objects become a Number. It also supplies two DataModel predicates,
 * for shapes and for info lines, and a collection of item delimiters.
 */
public interface DateChartWidgetDescriptor {
	RegularTimePeriod convertXAxisObjectToRegularTimePeriod(Object dateObject);
	
	Number convertYAxisObjectToNumber(Object numberObject);
	
	Predicate<DataModel> getShapesPredicate();
	
	Predicate<DataModel> getInfoLinePredicate();
	
	Collection<ChartItemsDelimiter> getItemsDelimiters();
}
