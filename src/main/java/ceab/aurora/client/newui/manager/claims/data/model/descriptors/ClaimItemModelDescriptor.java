/*
 * Defines the twelve columns of the claim item table. Each column reads one value from a
 * ClaimItemModel row through an anonymous ObjectAccessor and is drawn with its own
 * GroupTableCellRenderer. Column order follows the order of the addColumn calls, and the last two
 * compensation columns are the ones the totals table is padded to sit under. Four disposition
 * columns show a count only for certain group names and an empty string for every other group.
 */
package ceab.aurora.client.newui.manager.claims.data.model.descriptors;

import ceab.aurora.client.newui.GroupTableCellRenderer;
import ceab.aurora.client.newui.manager.claims.data.model.ClaimItemModel;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.ObjectAccessor;
import core.aurora.service.datatypes.AuInteger;

public class ClaimItemModelDescriptor extends TableModelDescriptor {
	public ClaimItemModelDescriptor(String objectId) {
		super(objectId);

		addColumn(new AuTableColumn("Код", new ObjectAccessor() {
			@Override
			public Object getValue(Object object) throws Exception {
				return ((ClaimItemModel) object).getSapCode();
			}
		}), new GroupTableCellRenderer());

		addColumn(new AuTableColumn("Наименование", new ObjectAccessor() {
			@Override
			public Object getValue(Object object) throws Exception {
				return ((ClaimItemModel) object).getName();
			}
		}), new GroupTableCellRenderer());

		addColumn(new AuTableColumn("Цена", new ObjectAccessor() {
			@Override
			public Object getValue(Object object) throws Exception {
				return ((ClaimItemModel) object).getPrice();
			}
		}), new GroupTableCellRenderer());

		addColumn(new AuTableColumn("Несоответствие", new ObjectAccessor() {
			@Override
			public Object getValue(Object object) throws Exception {
				ClaimItemModel model = (ClaimItemModel) object;
				// The misfit column merges three model values into one text cell through
				// getClaimItemBlockAsString, so the cell holds a string rather than the counts
				// themselves.
				return getClaimItemBlockAsString(model.getMisfitBoxesCount(), model.getMisfitPiecesCount(), model.getMisfitCode());
			}
		}), new GroupTableCellRenderer());

		addColumn(new AuTableColumn("На продажу", new ObjectAccessor() {
			@Override
			public Object getValue(Object object) throws Exception {
				ClaimItemModel model = (ClaimItemModel) object;
				// For-sale counts appear only when the group name is one of the two listed cases,
				// and every other group falls through to the empty string below. A null group name
				// makes the String switch throw NullPointerException, which getValue passes on
				// through its throws Exception.
				switch (model.getGroupName()) {
					case "Повреждено":
					case "Лишние":
						return model.getForSaleCasesCount();
				}

				return "";
			}
		}), new GroupTableCellRenderer());

		addColumn(new AuTableColumn("Возврат", new ObjectAccessor() {
			@Override
			public Object getValue(Object object) throws Exception {
				ClaimItemModel model = (ClaimItemModel) object;
				switch (model.getGroupName()) {
					case "Повреждено":
					case "Лишние":
						return model.getReturnCasesCount();
				}

				return "";
			}
		}), new GroupTableCellRenderer());

		// Unlike the for-sale and return columns, destruction counts are shown only for the first
		// of those two groups, and the samples column below does the same.
		addColumn(new AuTableColumn("Уничтожение", new ObjectAccessor() {
			@Override
			public Object getValue(Object object) throws Exception {
				ClaimItemModel model = (ClaimItemModel) object;
				switch (model.getGroupName()) {
					case "Повреждено":
						return model.getDesctructCasesCount();
				}

				return "";
			}
		}), new GroupTableCellRenderer());

		addColumn(new AuTableColumn("Образцы", new ObjectAccessor() {
			@Override
			public Object getValue(Object object) throws Exception {
				ClaimItemModel model = (ClaimItemModel) object;
				switch (model.getGroupName()) {
					case "Повреждено":
						return model.getSamplesCasesCount();
				}

				return "";
			}
		}), new GroupTableCellRenderer());

		addColumn(new AuTableColumn("Комментарий", new ObjectAccessor() {
			@Override
			public Object getValue(Object object) throws Exception {
				return ((ClaimItemModel) object).getComment();
			}
		}), new GroupTableCellRenderer());

		addColumn(new AuTableColumn("Accepted", new ObjectAccessor() {
			@Override
			public Object getValue(Object object) throws Exception {
				return ((ClaimItemModel) object).isAccepted();
			}
		}), new GroupTableCellRenderer());

		// The two compensation columns sit at indices 10 and 11. ClaimTotalItemDescriptor pads ten
		// blank columns so its totals land under them, so adding or removing a column above this
		// one means changing that loop count.
		addColumn(new AuTableColumn("Коробов (к возмещению)", new ObjectAccessor() {
			@Override
			public Object getValue(Object object) throws Exception {
				return ((ClaimItemModel) object).getCompensationTotalCases();
			}
		}), new GroupTableCellRenderer());

		addColumn(new AuTableColumn("Сумма (к возмещению)", new ObjectAccessor() {
			@Override
			public Object getValue(Object object) throws Exception {
				return ((ClaimItemModel) object).getCompensationTotalCost();
			}
		}), new GroupTableCellRenderer());
	}


	/**
	 * Joins the box count, piece count and misfit code with unit labels using string
	 * concatenation, so a null argument prints as null. If the counts render as 2 and 5 and the
	 * code is X, the result is "2 Кор. 5 Шт. X".
	 */
	private String getClaimItemBlockAsString(AuInteger asmBoxesCount, AuInteger asmPiecesCount, String misfitCode) {
		return asmBoxesCount + " Кор. " + asmPiecesCount + " Шт. " + misfitCode;
	}
}
