/*
 * Describes the product list table for ProductListItemModel rows with nineteen columns. Each
 * column is an AuTableColumn whose accessor reads one getter, and none of them overrides setValue.
 * Each is registered through the two-argument addColumn together with its own
 * GroupTableCellRenderer. The call order below is the registration order. Headers are literal
 * strings in mixed languages rather than Glossary keys, and several headers do not match the
 * getter they read.
 */
package ceab.aurora.client.newui.data.model.descriptors;

import ceab.aurora.client.newui.GroupTableCellRenderer;
import ceab.aurora.client.newui.manager.masterdata.data.model.ProductListItemModel;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.ObjectAccessor;

public class ProductListItemModelDescriptor extends TableModelDescriptor {

	public ProductListItemModelDescriptor(String descriptorName) {
		super(descriptorName);

		// Each addColumn call constructs a fresh GroupTableCellRenderer, so no renderer instance
		// is shared between columns; a new column should follow the same form to render like its
		// neighbours.
		addColumn(new AuTableColumn("Rep Item Code", new ObjectAccessor() {
			@Override
			public Object getValue(Object obj) throws Exception {
				// Every accessor here casts obj to ProductListItemModel, so placing another row
				// type in this table throws ClassCastException from getValue.
				return ((ProductListItemModel) obj).getRepItemCode();
			}
		}), new GroupTableCellRenderer());

		addColumn(new AuTableColumn("PriceRefMat", new ObjectAccessor() {
			@Override
			public Object getValue(Object obj) throws Exception {
				return ((ProductListItemModel) obj).getPriceRefMat();
			}
		}), new GroupTableCellRenderer());

		addColumn(new AuTableColumn("Sap Code", new ObjectAccessor() {
			@Override
			public Object getValue(Object obj) throws Exception {
				return ((ProductListItemModel) obj).getSapCode();
			}
		}), new GroupTableCellRenderer());

		addColumn(new AuTableColumn("International Name", new ObjectAccessor() {
			@Override
			public Object getValue(Object obj) throws Exception {
				// This column and National Name use the three-argument constructor with 350; every
				// other column in this descriptor uses the two-argument form.
				return ((ProductListItemModel) obj).getInternationalName();
			}
		}, 350), new GroupTableCellRenderer());

		addColumn(new AuTableColumn("National Name", new ObjectAccessor() {
			@Override
			public Object getValue(Object obj) throws Exception {
				return ((ProductListItemModel) obj).getNationalName();
			}
		}, 350), new GroupTableCellRenderer());

		addColumn(new AuTableColumn("Open", new ObjectAccessor() {
			@Override
			public Object getValue(Object obj) throws Exception {
				// Headers do not follow getter names: Open reads getStartDate and Close reads
				// getFinishDate. When tracing a column, search by getter rather than by header
				// text.
				return ((ProductListItemModel) obj).getStartDate();
			}
		}), new GroupTableCellRenderer());

		addColumn(new AuTableColumn("Close", new ObjectAccessor() {
			@Override
			public Object getValue(Object obj) throws Exception {
				return ((ProductListItemModel) obj).getFinishDate();
			}
		}), new GroupTableCellRenderer());

		addColumn(new AuTableColumn("Netto, kg", new ObjectAccessor() {
			@Override
			public Object getValue(Object obj) throws Exception {
				return ((ProductListItemModel) obj).getWeightNetto();
			}
		}), new GroupTableCellRenderer());

		addColumn(new AuTableColumn("Brutto, kg", new ObjectAccessor() {
			@Override
			public Object getValue(Object obj) throws Exception {
				return ((ProductListItemModel) obj).getWeightBrutto();
			}
		}), new GroupTableCellRenderer());

		addColumn(new AuTableColumn("Showbox / Case", new ObjectAccessor() {
			@Override
			public Object getValue(Object obj) throws Exception {
				return ((ProductListItemModel) obj).getShowboxPerCase();
			}
		}), new GroupTableCellRenderer());

		addColumn(new AuTableColumn("Piece / Case", new ObjectAccessor() {
			@Override
			public Object getValue(Object obj) throws Exception {
				return ((ProductListItemModel) obj).getPiecePerCase();
			}
		}), new GroupTableCellRenderer());

		addColumn(new AuTableColumn("Case / Layer", new ObjectAccessor() {
			@Override
			public Object getValue(Object obj) throws Exception {
				return ((ProductListItemModel) obj).getCasePerLayer();
			}
		}), new GroupTableCellRenderer());

		addColumn(new AuTableColumn("Case / Pallet", new ObjectAccessor() {
			@Override
			public Object getValue(Object obj) throws Exception {
				return ((ProductListItemModel) obj).getCasePerPallet();
			}
		}), new GroupTableCellRenderer());

		addColumn(new AuTableColumn("Layer / Pallet", new ObjectAccessor() {
			@Override
			public Object getValue(Object obj) throws Exception {
				return ((ProductListItemModel) obj).getLayerPerPallet();
			}
		}), new GroupTableCellRenderer());

		addColumn(new AuTableColumn("Pallet Weight, kg", new ObjectAccessor() {
			@Override
			public Object getValue(Object obj) throws Exception {
				return ((ProductListItemModel) obj).getPalletWeight();
			}
		}), new GroupTableCellRenderer());

		addColumn(new AuTableColumn("Absorber", new ObjectAccessor() {
			@Override
			public Object getValue(Object obj) throws Exception {
				// Absorber and the following Emitting column read getFlavourAbsorber and
				// getFlavourEmitter respectively.
				return ((ProductListItemModel) obj).getFlavourAbsorber();
			}
		}), new GroupTableCellRenderer());

		addColumn(new AuTableColumn("Emitting", new ObjectAccessor() {
			@Override
			public Object getValue(Object obj) throws Exception {
				return ((ProductListItemModel) obj).getFlavourEmitter();
			}
		}), new GroupTableCellRenderer());

		// This header is a literal Cyrillic string; as with every other header in this class, it
		// does not go through Glossary.get.
		addColumn(new AuTableColumn("Дивизион", new ObjectAccessor() {
			@Override
			public Object getValue(Object obj) throws Exception {
				return ((ProductListItemModel) obj).getDivisionName();
			}
		}), new GroupTableCellRenderer());

		// Built into a local before being added. Its getValue drops the throws Exception clause,
		// which Java allows for an override, so getLoadingGroup may not throw a checked exception
		// here.
		AuTableColumn loadingGroupColumn = new AuTableColumn("Loading Group", new ObjectAccessor() {
			@Override
			public Object getValue(Object obj) {
				return ((ProductListItemModel) obj).getLoadingGroup();
			}
		});

		addColumn(loadingGroupColumn, new GroupTableCellRenderer());

	}

}
