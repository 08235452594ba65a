/*
 * Defines an eight-column inquiry header table. Each AuTableColumn reads one InquiryHeaderModel
 * getter: stock point, creation date, number, address, gross weight, net weight, cost with
 * currency and remark. Each column gets its own InquiryHeaderModelRenderer. A comparator is
 * registered for position 6 between adding the cost and remark columns. These accessors declare no
 * checked exception, unlike the other descriptors shown.
 */
package russia.aurora.client.newui.distributor.ordering.data.model.descriptors;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.ObjectAccessor;

import russia.aurora.client.newui.AlphanumComparator;
import russia.aurora.client.newui.distributor.ordering.data.model.InquiryHeaderModel;
import russia.aurora.client.newui.widget.renderers.InquiryHeaderModelRenderer;
import russia.aurora.client.service.Glossary;

public class EditInquiryHeaderModelDescriptor extends TableModelDescriptor {

	public EditInquiryHeaderModelDescriptor(String descriptorName) {
		super(descriptorName);
		// Only this title is a literal string; the other seven come from Glossary keys.
		addColumn(new AuTableColumn("Пункт отгрузки", new ObjectAccessor(){
			@Override
			public Object getValue(Object anItem){
				return ((InquiryHeaderModel)anItem).getStockPoint();
			}}), new InquiryHeaderModelRenderer());


		addColumn(new AuTableColumn(Glossary.get("glossary.create_date"), new ObjectAccessor(){
			@Override
			public Object getValue(Object anItem){
				return ((InquiryHeaderModel)anItem).getCreationDate();
			}}), new InquiryHeaderModelRenderer());
		
		addColumn(new AuTableColumn(Glossary.get("glossary.inquiry.number"), new ObjectAccessor(){
			@Override
			public Object getValue(Object anItem){
				return ((InquiryHeaderModel)anItem).getNumber();
			}}), new InquiryHeaderModelRenderer());
		

		addColumn(new AuTableColumn(Glossary.get("glossary.address.name"), new ObjectAccessor(){
			@Override
			public Object getValue(Object anItem){
				return ((InquiryHeaderModel)anItem).getAddressName();
			}}), new InquiryHeaderModelRenderer());
		

		addColumn(new AuTableColumn(Glossary.get("glossary.weight_brutto"), new ObjectAccessor(){
			@Override
			public Object getValue(Object anItem){
				return ((InquiryHeaderModel)anItem).getTotalWeightBrutto();
			}}), new InquiryHeaderModelRenderer());
		
		addColumn(new AuTableColumn(Glossary.get("glossary.weight_netto"), new ObjectAccessor(){
			@Override
			public Object getValue(Object anItem){
				return ((InquiryHeaderModel)anItem).getTotalWeightNetto();
			}}), new InquiryHeaderModelRenderer());	
		
		addColumn(new AuTableColumn(Glossary.get("glossary.cost"), new ObjectAccessor(){
			@Override
			public Object getValue(Object anItem){
				// The cost text is the total's string form, a space, then the currency name. For
				// example, a total printing as 1200.5 with currency RUB gives "1200.5 RUB". A null
				// on either side prints as null.
				return ((InquiryHeaderModel)anItem).getTotalCost() + " " + ((InquiryHeaderModel)anItem).getCurrencyName();
			}}), new InquiryHeaderModelRenderer());
		
		// The comparator is tied to the fixed index 6. Counting the seven columns added so far
		// from zero, that is the cost column. Inserting or removing a column before it changes
		// which column this comparator applies to.
		setComparator(6, new AlphanumComparator());

		
		// The remark column is added after setComparator, so it takes the position after cost and
		// gets no comparator here.
		addColumn(new AuTableColumn(Glossary.get("glossary.remark"), new ObjectAccessor(){
			@Override
			public Object getValue(Object anItem){
				return ((InquiryHeaderModel)anItem).getRemark();
			}}), new InquiryHeaderModelRenderer());
		
	}	

}
