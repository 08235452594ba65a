/*
 * Defines the ten columns of the claim items edit table, each reading a ClaimItemModel through an
 * ObjectAccessor and drawn by a GroupTableCellRenderer. Columns are appended in order, so the
 * index comments give each column's position, and setComparator uses those same literal indexes.
 * Only the for-sale count and the comment columns are editable; their setters write into the item
 * and then call setModelChanged(true). The damaged, missing and superfluous columns show a text
 * block built by getClaimItemBlockAsString and are given an AlphanumComparator.
 */
package ceab.aurora.client.newui.distributor.claims.data.model.descriptors;

import ceab.aurora.client.newui.AlphanumComparator;
import ceab.aurora.client.newui.GroupTableCellRenderer;
import ceab.aurora.client.newui.distributor.claims.data.model.ClaimItemModel;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.newui.table.AuDoubleInputVerifier;
import core.aurora.client.newui.widget.impl.GenericValueEditor;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.ObjectAccessor;
import core.aurora.service.datatypes.AuDouble;
import core.aurora.service.datatypes.AuInteger;

public class EditClaimItemModelDescriptor extends TableModelDescriptor {

	/**
	 * Column position comes only from the order of the addColumn calls, so inserting or moving one
	 * shifts every later index, including the literal indexes passed to setComparator.
	 */
	public EditClaimItemModelDescriptor(String name) {
		super(name);

		// Index 0
		AuTableColumn skuColumn = new AuTableColumn("Код", new ObjectAccessor(){

			@Override
			public Object getValue(Object object) {
				return ((ClaimItemModel) object).getSapCode();
			}
		});
		addColumn(skuColumn, false, new GroupTableCellRenderer(), null);

		// Index 1
		AuTableColumn nameColumn = new AuTableColumn("Наименование", new ObjectAccessor(){

			@Override
			public Object getValue(Object object) {
				return ((ClaimItemModel) object).getName();
			}
		});
		addColumn(nameColumn, false, new GroupTableCellRenderer(), null);

		// Index 2
		AuTableColumn priceColumn = new AuTableColumn("По документам, кор.", new ObjectAccessor(){

			@Override
			public Object getValue(Object object) {
				return ((ClaimItemModel) object).getDocumentationCasesCount();
			}
		});
		addColumn(priceColumn, false, new GroupTableCellRenderer(), null);

		// Index 3
		AuTableColumn misfitColumn = new AuTableColumn("К продаже, кор.", new ObjectAccessor(){

			@Override
			public Object getValue(Object object) {
				return ((ClaimItemModel) object).getForSaleCasesCount();
			}

			// Edited text arrives as a String and becomes an AuDouble; a value of any other type
			// fails the cast. The descriptor is flagged changed only after the item has been
			// updated.
			@Override
			public void setValue(Object object, Object value) {
				((ClaimItemModel) object).setForSaleCasesCount(new AuDouble((String)value));
				setModelChanged(true);
			}
			
		});
		// This editor, with its double verifier, belongs to the for-sale column alone; the comment
		// column gets its own plain GenericValueEditor.
		GenericValueEditor editor = new GenericValueEditor();
		editor.setVerifier(new AuDoubleInputVerifier());
		// The warning check passes the item's isCorrect result through unchanged, so the rule for
		// flagging a cell lives in ClaimItemModel.
		misfitColumn.setChecker(new AuTableColumn.WarningValueChecker(){

			@Override
			public boolean checkForWarning(Object object) {
				return ((ClaimItemModel) object).isCorrect();
			}
			
		});
		// Editable flag true plus the verifying editor makes this one of the two cells in the row
		// that can be changed.
		addColumn(misfitColumn, true, new GroupTableCellRenderer(), editor);
		
		//Index 4
		AuTableColumn toSaleColumn = new AuTableColumn("Повреждено", new ObjectAccessor(){

			@Override
			public Object getValue(Object object) {
				ClaimItemModel item = ((ClaimItemModel) object);
				return getClaimItemBlockAsString(item.getDamagedBoxesCount(), item.getDamagedPiecesCount(), item.getDamagedMisfitCode());
			}
		});
		// Index 4 here must equal the position the column takes when it is added on the next line;
		// the same holds for 5 and 6 below.
		setComparator(4, new AlphanumComparator());
		addColumn(toSaleColumn, false, new GroupTableCellRenderer(), null);

		//Index 5
		AuTableColumn toReturnColumn = new AuTableColumn("Отсутствуют", new ObjectAccessor(){

			@Override
			public Object getValue(Object object) {
				ClaimItemModel item = ((ClaimItemModel) object);
				return getClaimItemBlockAsString(item.getMissingBoxesCount(), item.getMissingPiecesCount(), item.getMissingMisfitCode());
			}
		});
		setComparator(5, new AlphanumComparator());
		addColumn(toReturnColumn, false, new GroupTableCellRenderer(), null);

		//Index 6
		AuTableColumn toDestructionColumn = new AuTableColumn("Лишнее", new ObjectAccessor(){

			@Override
			public Object getValue(Object object) {
				ClaimItemModel item = ((ClaimItemModel) object);
				return getClaimItemBlockAsString(item.getSuperfluousBoxesCount(), item.getSuperfluousPiecesCount(), item.getSuperfluousMisfitCode());
			}
		});
		setComparator(6, new AlphanumComparator());
		addColumn(toDestructionColumn, false, new GroupTableCellRenderer(), null);

		//Index 7
		AuTableColumn commentColumn = new AuTableColumn("Комментарий", new ObjectAccessor(){

			@Override
			public Object getValue(Object object) {
				return ((ClaimItemModel) object).getComment();
			}
			
			// Comment text is stored exactly as typed, with no verifier on its editor, and then
			// the descriptor is flagged changed.
			@Override
			public void setValue(Object object, Object value) {
				((ClaimItemModel) object).setComment((String)value);
				setModelChanged(true);
			}
		});
		addColumn(commentColumn, true, new GroupTableCellRenderer(), new GenericValueEditor());
		
		//Index 8
		AuTableColumn compensationTotalCasesColumn = new AuTableColumn("Всего, кор.", new ObjectAccessor(){

			@Override
			public Object getValue(Object object) {
				return ((ClaimItemModel) object).getTotalCases();
			}
		});
		addColumn(compensationTotalCasesColumn, false, new GroupTableCellRenderer(), null);
		
		//Index 9
		AuTableColumn compensationTotalCostColumn = new AuTableColumn("Всего, стоимость", new ObjectAccessor(){

			@Override
			public Object getValue(Object object) {
				return ((ClaimItemModel) object).getTotalCost();
			}
		});
		addColumn(compensationTotalCostColumn, false, new GroupTableCellRenderer(), null);
	}

	/**
	 * Returns claim item block data as string.
	 */
	private String getClaimItemBlockAsString(AuInteger boxesCount, AuInteger piecesCount, String misfitCode) {

		// Produces counts and code separated by single spaces, with the box and piece labels after
		// each count; for boxes 2, pieces 5 and code A1 the result is "2 Кор. 5 Шт. A1". The
		// counts go through StringBuilder.append(Object), which uses String.valueOf, and a null
		// code goes through append(String), so a null count or code shows as the text null.
		final String SPACE = " ";
		final String KOR = "Кор.";
		final String SHT = "Шт.";

		StringBuilder stringBuilder = new StringBuilder();
		stringBuilder.append(boxesCount);
		stringBuilder.append(SPACE);
		stringBuilder.append(KOR);
		stringBuilder.append(SPACE);
		stringBuilder.append(piecesCount);
		stringBuilder.append(SPACE);
		stringBuilder.append(SHT);
		stringBuilder.append(SPACE);
		stringBuilder.append(misfitCode);
		return stringBuilder.toString();
	}
}
