/*
 * Defines the ten columns of the claim item table. Each column pairs a header with an
 * ObjectAccessor that casts the row object to ClaimItemModel and reads one value, and each is
 * drawn by a GroupTableCellRenderer. The damaged, missing and superfluous columns join three
 * values into one text through getClaimItemBlockAsString and get an AlphanumComparator by column
 * index.
 */
package ceab.aurora.client.newui.distributor.claims.data.model.descriptors;

import ceab.aurora.client.newui.AlphanumComparator;
import ceab.aurora.client.newui.GroupTableCellRenderer;
import ceab.aurora.client.newui.distributor.claims.data.model.ClaimItemModel;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.ObjectAccessor;
import core.aurora.service.datatypes.AuInteger;

public class ClaimItemModelDescriptor extends TableModelDescriptor{
	
	/**
	 * Columns take their positions in the order of the addColumn calls, and
	 * ClaimTotalItemDescriptor uses the same ten positions. Reordering here therefore shifts both
	 * the comparator indexes below and the match with the totals layout.
	 */
	public ClaimItemModelDescriptor(String descriptorName) {
		super(descriptorName);
		
		// Any row that is not a ClaimItemModel makes the cast throw ClassCastException, and this
		// holds for every accessor in this constructor.
		addColumn(new AuTableColumn("Код"
				, new ObjectAccessor(){@Override public Object getValue(Object object) {return ((ClaimItemModel)object).getSapCode();}})
		, new GroupTableCellRenderer());
		
		addColumn(new AuTableColumn("Наименование"
				, new ObjectAccessor(){@Override public Object getValue(Object object) {return ((ClaimItemModel)object).getName();}})
		, new GroupTableCellRenderer());
		
		addColumn(new AuTableColumn("По документам, кор."
				, new ObjectAccessor(){@Override public Object getValue(Object object) {return ((ClaimItemModel)object).getDocumentationCasesCount();}})
		, new GroupTableCellRenderer());
		
		addColumn(new AuTableColumn("К продаже, кор."
				, new ObjectAccessor(){@Override public Object getValue(Object object) {return ((ClaimItemModel)object).getForSaleCasesCount();}})
		, new GroupTableCellRenderer());

		addColumn(new AuTableColumn("Повреждено"
				, new ObjectAccessor(){@Override public Object getValue(Object object) {
					ClaimItemModel item = (ClaimItemModel) object;
					return getClaimItemBlockAsString(item.getDamagedBoxesCount(), item.getDamagedPiecesCount(), item.getDamagedMisfitCode());
				}})
		, new GroupTableCellRenderer());
		
		// Index 4 is the zero-based position of the damaged column just added (code 0, name 1,
		// documents 2, for sale 3). Indexes 5 and 6 below likewise match the missing and
		// superfluous columns, so each setComparator call follows its addColumn.
		setComparator(4, new AlphanumComparator());
		
		addColumn(new AuTableColumn("Отсутствуют"
				, new ObjectAccessor(){@Override public Object getValue(Object object) {
					ClaimItemModel item = (ClaimItemModel) object;
					return getClaimItemBlockAsString(item.getMissingBoxesCount(), item.getMissingPiecesCount(), item.getMissingMisfitCode());
				}})
		, new GroupTableCellRenderer());
		setComparator(5, new AlphanumComparator());
		
		addColumn(new AuTableColumn("Лишнее"
				, new ObjectAccessor(){@Override public Object getValue(Object object) {
					ClaimItemModel item = (ClaimItemModel) object;
					return getClaimItemBlockAsString(item.getSuperfluousBoxesCount(), item.getSuperfluousPiecesCount(), item.getSuperfluousMisfitCode());
				}})
		, new GroupTableCellRenderer());
		setComparator(6, new AlphanumComparator());
		
		addColumn(new AuTableColumn("Комментарий"
				, new ObjectAccessor(){@Override public Object getValue(Object object) {return ((ClaimItemModel)object).getComment();}})
		, new GroupTableCellRenderer());
		
		addColumn(new AuTableColumn("Всего, кор."
			, new ObjectAccessor(){@Override public Object getValue(Object object) {return ((ClaimItemModel)object).getTotalCases();}})
		, new GroupTableCellRenderer());
		
		addColumn(new AuTableColumn("Всего, стоимость"
			, new ObjectAccessor(){@Override public Object getValue(Object object) {return ((ClaimItemModel)object).getTotalCost();}})
		, new GroupTableCellRenderer());
	}
	/**
	 * Joins boxes, the box label, pieces, the piece label and the misfit code, separated by single
	 * spaces. The counts appear as their AuInteger toString output, and string concatenation
	 * writes a null argument as the text null.
	 */
	private String getClaimItemBlockAsString(AuInteger boxes, AuInteger pieces,String misfitCode) {
		return boxes+" Кор. "+pieces+" Шт. "+misfitCode;
	}
}
