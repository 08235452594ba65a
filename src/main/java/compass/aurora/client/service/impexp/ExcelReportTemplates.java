/*
 * Builds, once at class load, a shared set of DynamicReports styles, a report template, a currency
 * data type and a page-number footer, plus helpers for title rows, coloured title cells and
 * labelled currency values. The styles form a tree: each derives from a parent assigned earlier in
 * the static block, so the assignments must keep their order. The template wires the column,
 * group, subtotal and crosstab styles and sets an English locale.
 */
package compass.aurora.client.service.impexp;

import static net.sf.dynamicreports.report.builder.DynamicReports.*;

import java.awt.Color;
import java.util.Locale;

import net.sf.dynamicreports.report.base.expression.AbstractValueFormatter;
import net.sf.dynamicreports.report.builder.ReportTemplateBuilder;
import net.sf.dynamicreports.report.builder.component.ComponentBuilder;
import net.sf.dynamicreports.report.builder.datatype.BigDecimalType;
import net.sf.dynamicreports.report.builder.datatype.DoubleType;
import net.sf.dynamicreports.report.builder.datatype.IntegerType;
import net.sf.dynamicreports.report.builder.style.StyleBuilder;
import net.sf.dynamicreports.report.builder.tableofcontents.TableOfContentsCustomizerBuilder;
import net.sf.dynamicreports.report.constant.HorizontalAlignment;
import net.sf.dynamicreports.report.constant.LineStyle;
import net.sf.dynamicreports.report.constant.Rotation;
import net.sf.dynamicreports.report.constant.VerticalAlignment;
import net.sf.dynamicreports.report.definition.ReportParameters;

public class ExcelReportTemplates {
 
    //styles
    public static final StyleBuilder rootStyle;
    public static final StyleBuilder boldStyle;
    public static final StyleBuilder italicStyle;
    public static final StyleBuilder boldCenteredStyle;

    public static final StyleBuilder columnStyle;
    public static final StyleBuilder columnTitleStyle;
    public static final StyleBuilder columnTitleVertStyle;
    
    public static final StyleBuilder columnVJntTitleStyle;
    public static final StyleBuilder columnVJntTopTitleStyle;
    public static final StyleBuilder columnVJntBottomTitleStyle;
    public static final StyleBuilder columnHJntTitleStyle;
    public static final StyleBuilder columnHJntLeftTitleStyle;
    public static final StyleBuilder columnHJntRightTitleStyle;
    
    public static final StyleBuilder groupStyle;
    public static final StyleBuilder subtotalStyle;
    
    /**
     * Built with an English locale, which the currency formatter reads through the running
     * report's parameters.
     */
    public static final ReportTemplateBuilder reportTemplate; 

    public static final CurrencyType currencyType;
    
    /**
     * Page-number footer in bold centred text with a 1-point line above it.
     */
    public static final ComponentBuilder<?, ?> footerComponent;
    
    /**
     * Palette for title backgrounds; within this class only index 0, read by
     * getNextColorTitleStyle, is used.
     */
    public static final Color[] bkgColors = new Color[] { 
        new Color(192, 192, 192), /*silver*/
        new Color(153, 204, 255), /*light blue*/
        new Color(215, 228, 188), /*olive*/
        new Color(252, 213, 180), /*tan*/
        new Color(230, 185, 184), /*rose*/
        new Color(255, 255, 204), /* yellow */
        new Color(221, 217, 195), /* beige */
    };
    
    static {
        // Root of the tree: every style below derives from it through stl.style(parent) and so
        // inherits its padding of 2.
        rootStyle = stl.style().setPadding(2);
        boldStyle = stl.style(rootStyle).bold();
        italicStyle = stl.style(rootStyle).italic();
        boldCenteredStyle = stl.style(boldStyle)
            .setAlignment(HorizontalAlignment.CENTER, VerticalAlignment.MIDDLE);

        // Detail cells use 10-point text centred vertically; column titles use 8-point bold text
        // centred horizontally.
        columnStyle = stl.style(rootStyle).setFontSize(10).setVerticalAlignment(VerticalAlignment.MIDDLE);
        columnTitleStyle =  stl.style(rootStyle)
            .setFontSize(8)
            .setHorizontalAlignment(HorizontalAlignment.CENTER)
            .bold();  

        // Same title look with the text turned by Rotation.LEFT, so it reads bottom to top.
        columnTitleVertStyle = stl.style(columnTitleStyle).setRotation(Rotation.LEFT);
        
        // Title cells with zero-width top and bottom pens; stacking the Top variant, plain cells,
        // then the Bottom variant leaves a 1-point line only at the outer edges.
        columnVJntTitleStyle = stl.style(columnTitleStyle)
        		.setTopBorder(stl.pen(new Float(0), LineStyle.SOLID))
        		.setBottomBorder(stl.pen(new Float(0), LineStyle.SOLID));
        columnVJntTopTitleStyle = stl.style(columnVJntTitleStyle)
        		.setTopBorder(stl.pen1Point());
        columnVJntBottomTitleStyle = stl.style(columnVJntTitleStyle)
        		.setBottomBorder(stl.pen1Point());
        
        // The same scheme across a row: zero-width left and right pens, with the Left and Right
        // variants restoring a 1-point line on one side.
        columnHJntTitleStyle = stl.style(columnTitleStyle)
        		.setLeftBorder(stl.pen(new Float(0), LineStyle.SOLID))
        		.setRightBorder(stl.pen(new Float(0), LineStyle.SOLID));
        columnHJntLeftTitleStyle = stl.style(columnHJntTitleStyle)
        		.setLeftBorder(stl.pen1Point());
        columnHJntRightTitleStyle = stl.style(columnHJntTitleStyle)
        		.setRightBorder(stl.pen1Point());
        
        // Group headers are bold and left aligned; subtotals are bold with a 1-point line above.
        groupStyle = stl.style(boldStyle).setHorizontalAlignment(HorizontalAlignment.LEFT);
        subtotalStyle = stl.style(boldStyle).setTopBorder(stl.pen1Point());

        //create crosstab group styles
        StyleBuilder crosstabGroupStyle = stl.style(columnTitleStyle);
        // Crosstab totals get grey backgrounds, darker for the grand total (140) than for group
        // totals (170); crosstab cells get a 1-point border.
        StyleBuilder crosstabGroupTotalStyle = stl.style(columnTitleStyle)
                .setBackgroundColor(new Color(170, 170, 170));
        StyleBuilder crosstabGrandTotalStyle = stl.style(columnTitleStyle)
                .setBackgroundColor(new Color(140, 140, 140));
        StyleBuilder crosstabCellStyle = stl.style(columnStyle)
                .setBorder(stl.pen1Point());
        // Level-0 table of contents headings are bold.
        TableOfContentsCustomizerBuilder tableOfContentsCustomizer = 
                tableOfContentsCustomizer().setHeadingStyle(0, stl.style(rootStyle).bold());
     
        //create template
        reportTemplate = template()
            .setLocale(Locale.ENGLISH)
            .setColumnStyle(columnStyle)
            .setColumnTitleStyle(columnTitleStyle)
            .setGroupStyle(groupStyle)
            .setGroupTitleStyle(groupStyle)
            .setSubtotalStyle(subtotalStyle)
            .highlightDetailEvenRows()
            .crosstabHighlightEvenRows()
            .setCrosstabGroupStyle(crosstabGroupStyle)
            .setCrosstabGroupTotalStyle(crosstabGroupTotalStyle)
            .setCrosstabGrandTotalStyle(crosstabGrandTotalStyle)
            .setCrosstabCellStyle(crosstabCellStyle)
            .setTableOfContentsCustomizer(tableOfContentsCustomizer)
;       
            
        //create currency type
        currencyType = new CurrencyType();       
        
        //dynamic report components
        footerComponent = 
            cmp.pageXofY()
            .setStyle(stl.style(boldCenteredStyle).setTopBorder(stl.pen1Point()));
    }

    /**
     * A label cell 120 wide and a value cell 300 wide in a row 30 high; the left alignment
     * overrides the centring inherited from boldCenteredStyle.
     */
    public static ComponentBuilder<?, ?> createTitleComponent(String label, String value) {
        return cmp.horizontalList()
            .add(
                cmp.text(label)
                    .setStyle(boldCenteredStyle)
                    .setHorizontalAlignment(HorizontalAlignment.LEFT)
                    .setFixedWidth(120),
                cmp.text(value)
                	.setStyle(rootStyle)
                    .setHorizontalAlignment(HorizontalAlignment.LEFT)
                    .setFixedWidth(300))
            .setHeight(30);
    }

    
    private static int colorNum = 0;
    /**
     * Odd i gives a silver title background and even i a plain title; since -1 % 2 is -1, negative
     * odd numbers are silver too. Each call builds a new style.
     */
    public static StyleBuilder getNextColorTitleStyle(int i) {
    	if ((i % 2) != 0) 
    		return stl.style(columnTitleStyle).setBackgroundColor(bkgColors[0]);
    	else
    		return stl.style(columnTitleStyle);
	}

    /**
     * A new detail style per call, with only the background changed.
     */
    public static StyleBuilder getBkgColorStyle(Color color) {
		return stl.style(columnStyle).setBackgroundColor(color);
	}
    
    //---------------------------------------
    // custom types
    //---------------------------------------
    public static class CurrencyType extends BigDecimalType{
		private static final long serialVersionUID = 1L;
		@Override
        public String getPattern() {
            // Literal '$ ' prefix, comma grouping and exactly two decimals; with no 0 before the
            // point, 1234.5 shows as '$ 1,234.50' and 0.5 as '$ .50' in an English locale.
            return "$ #,###.00";
        }
    }

    public static class AuDoubleType extends DoubleType{
		private static final long serialVersionUID = 1L;
		@Override
        public String getPattern() {
            // Thousands are grouped with a separator, as in the usual "#,##0.00"; two
            // decimals are always shown.
            return "#,##0.00";
        }
    }

    public static class NumericCodeType extends IntegerType{
		private static final long serialVersionUID = 1L;
		@Override
    public String getPattern() {
        // Codes print as plain digits with no grouping separator and no decimals.
        return "########";
    }
}

    //---------------------------------------
    // custom formatters
    //---------------------------------------
    public static CurrencyValueFormatter createCurrencyValueFormatter(String label) {
        return new CurrencyValueFormatter(label);
    }
    private static class CurrencyValueFormatter extends AbstractValueFormatter<String, Number> {
		private static final long serialVersionUID = 1L;
		private String label;
        
        public CurrencyValueFormatter(String label) {
            this.label = label;
        }

        @Override
        public String format(Number value, ReportParameters reportParameters) {
            // Puts the label straight before the currency text with no separator: the label
            // 'Total: ' and 1234.5 give 'Total: $ 1,234.50' in an English locale.
            return label + currencyType.valueToString(value, reportParameters.getLocale());
        }

    }

}
