/*
 * Builds the table description for PersonalQuotaModel rows by registering one AuTableColumn per
 * model property. Each column gets an ObjectAccessor that reads through the matching getter and
 * writes through the matching setter. All work happens in the constructor: each column is created
 * and passed to addColumn before the next one is built, so the order of the blocks below is the
 * order in which columns are registered. Column titles are literal property names, not Glossary
 * keys as in several sibling descriptors. Both accessor methods cast their arguments without
 * checks and let the declared throws Exception carry a mismatch to the caller.
 */
package ceab.aurora.client.newui.data.model.descriptors;

import ceab.aurora.client.newui.data.model.PersonalQuotaModel;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.ObjectAccessor;

import java.util.Date;

public class PersonalQuotaModelDescriptor extends TableModelDescriptor {

	/**
	 * descriptorName goes straight to the superclass constructor; nothing in this class stores,
	 * checks or uses it again.
	 */
	public PersonalQuotaModelDescriptor(String descriptorName) {
		super(descriptorName);
		
		// The single local c is reused for every column. Reassigning it is only sound because each
		// instance has already been handed to addColumn before the next new AuTableColumn replaces
		// the reference. Moving an addColumn call below the following assignment would skip one
		// column and register the next one twice.
		AuTableColumn c = 
		new AuTableColumn("AddressName", new ObjectAccessor() {
			@Override
			public Object getValue(Object obj) throws Exception {
				return ((PersonalQuotaModel)obj).getAddressName();
			}
			// value is cast to the setter's parameter type with no conversion, so the caller must
			// already supply a String here; any other type throws ClassCastException before the
			// model is touched.
			@Override
			public void setValue(Object obj, Object value) throws Exception {
				((PersonalQuotaModel)obj).setAddressName((String)value);
			}
		});
		this.addColumn(c);

		c = new AuTableColumn("ClassName", new ObjectAccessor() {
			@Override
			public Object getValue(Object obj) throws Exception {
				return ((PersonalQuotaModel)obj).getClassName();
			}
			@Override
			public void setValue(Object obj, Object value) throws Exception {
				((PersonalQuotaModel)obj).setClassName((String)value);
			}
		});
		this.addColumn(c);

		c = new AuTableColumn("Comments", new ObjectAccessor() {
			@Override
			public Object getValue(Object obj) throws Exception {
				return ((PersonalQuotaModel)obj).getComments();
			}
			@Override
			public void setValue(Object obj, Object value) throws Exception {
				((PersonalQuotaModel)obj).setComments((String)value);
			}
		});
		this.addColumn(c);

		c = new AuTableColumn("CreationDate", new ObjectAccessor() {
			@Override
			public Object getValue(Object obj) throws Exception {
				return ((PersonalQuotaModel)obj).getCreationDate();
			}
			// Although this column is named as a date, its setter takes a String, so edits must
			// arrive as text rather than as a Date object.
			@Override
			public void setValue(Object obj, Object value) throws Exception {
				((PersonalQuotaModel)obj).setCreationDate((String)value);
			}
		});
		this.addColumn(c);

		c = new AuTableColumn("CurrentInitialQuantity", new ObjectAccessor() {
			@Override
			public Object getValue(Object obj) throws Exception {
				return ((PersonalQuotaModel)obj).getCurrentInitialQuantity();
			}
			// Numeric columns expect a boxed Integer. A Long, a Short or a String such as "5"
			// fails the cast instead of being converted, so whatever produces edited values must
			// hand over Integer instances.
			@Override
			public void setValue(Object obj, Object value) throws Exception {
				((PersonalQuotaModel)obj).setCurrentInitialQuantity((Integer)value);
			}
		});
		this.addColumn(c);

		// This is the only column whose value is typed as java.util.Date, and it is the only use
		// of the Date import. CreationDate, LastUpdateDate, QuotaStartDate and QuotaFinishDate all
		// pass Strings.
		c = new AuTableColumn("Date", new ObjectAccessor() {
			@Override
			public Object getValue(Object obj) throws Exception {
				return ((PersonalQuotaModel)obj).getDate();
			}
			// A null value passes the cast and reaches setDate unchanged; whatever the setter does
			// with null decides the outcome.
			@Override
			public void setValue(Object obj, Object value) throws Exception {
				((PersonalQuotaModel)obj).setDate((Date)value);
			}
		});
		this.addColumn(c);

		c = new AuTableColumn("DeliveryAddressName", new ObjectAccessor() {
			@Override
			public Object getValue(Object obj) throws Exception {
				return ((PersonalQuotaModel)obj).getDeliveryAddressName();
			}
			@Override
			public void setValue(Object obj, Object value) throws Exception {
				((PersonalQuotaModel)obj).setDeliveryAddressName((String)value);
			}
		});
		this.addColumn(c);

		c = new AuTableColumn("FireOnChange", new ObjectAccessor() {
			@Override
			public Object getValue(Object obj) throws Exception {
				return ((PersonalQuotaModel)obj).getFireOnChange();
			}
			// Flag columns cast to Boolean, so a String such as "true" is rejected with
			// ClassCastException rather than parsed into a flag.
			@Override
			public void setValue(Object obj, Object value) throws Exception {
				((PersonalQuotaModel)obj).setFireOnChange((Boolean)value);
			}
		});
		this.addColumn(c);

		c = new AuTableColumn("GroupId", new ObjectAccessor() {
			@Override
			public Object getValue(Object obj) throws Exception {
				return ((PersonalQuotaModel)obj).getGroupId();
			}
			@Override
			public void setValue(Object obj, Object value) throws Exception {
				((PersonalQuotaModel)obj).setGroupId((Integer)value);
			}
		});
		this.addColumn(c);

		c = new AuTableColumn("InitialQuantity", new ObjectAccessor() {
			@Override
			public Object getValue(Object obj) throws Exception {
				return ((PersonalQuotaModel)obj).getInitialQuantity();
			}
			@Override
			public void setValue(Object obj, Object value) throws Exception {
				((PersonalQuotaModel)obj).setInitialQuantity((Integer)value);
			}
		});
		this.addColumn(c);

		c = new AuTableColumn("LastUpdateDate", new ObjectAccessor() {
			@Override
			public Object getValue(Object obj) throws Exception {
				return ((PersonalQuotaModel)obj).getLastUpdateDate();
			}
			@Override
			public void setValue(Object obj, Object value) throws Exception {
				((PersonalQuotaModel)obj).setLastUpdateDate((String)value);
			}
		});
		this.addColumn(c);

		c = new AuTableColumn("Name", new ObjectAccessor() {
			@Override
			public Object getValue(Object obj) throws Exception {
				return ((PersonalQuotaModel)obj).getName();
			}
			@Override
			public void setValue(Object obj, Object value) throws Exception {
				((PersonalQuotaModel)obj).setName((String)value);
			}
		});
		this.addColumn(c);

		c = new AuTableColumn("OidAsInt", new ObjectAccessor() {
			@Override
			public Object getValue(Object obj) throws Exception {
				return ((PersonalQuotaModel)obj).getOidAsInt();
			}
			@Override
			public void setValue(Object obj, Object value) throws Exception {
				((PersonalQuotaModel)obj).setOidAsInt((Integer)value);
			}
		});
		this.addColumn(c);

		c = new AuTableColumn("ParentSameId", new ObjectAccessor() {
			@Override
			public Object getValue(Object obj) throws Exception {
				return ((PersonalQuotaModel)obj).getParentSameId();
			}
			@Override
			public void setValue(Object obj, Object value) throws Exception {
				((PersonalQuotaModel)obj).setParentSameId((Integer)value);
			}
		});
		this.addColumn(c);

		c = new AuTableColumn("Portable", new ObjectAccessor() {
			@Override
			public Object getValue(Object obj) throws Exception {
				return ((PersonalQuotaModel)obj).getPortable();
			}
			@Override
			public void setValue(Object obj, Object value) throws Exception {
				((PersonalQuotaModel)obj).setPortable((Boolean)value);
			}
		});
		this.addColumn(c);

		c = new AuTableColumn("PositionNumber", new ObjectAccessor() {
			@Override
			public Object getValue(Object obj) throws Exception {
				return ((PersonalQuotaModel)obj).getPositionNumber();
			}
			@Override
			public void setValue(Object obj, Object value) throws Exception {
				((PersonalQuotaModel)obj).setPositionNumber((Integer)value);
			}
		});
		this.addColumn(c);

		c = new AuTableColumn("ProductId", new ObjectAccessor() {
			@Override
			public Object getValue(Object obj) throws Exception {
				return ((PersonalQuotaModel)obj).getProductId();
			}
			@Override
			public void setValue(Object obj, Object value) throws Exception {
				((PersonalQuotaModel)obj).setProductId((Integer)value);
			}
		});
		this.addColumn(c);

		c = new AuTableColumn("Quantity", new ObjectAccessor() {
			@Override
			public Object getValue(Object obj) throws Exception {
				return ((PersonalQuotaModel)obj).getQuantity();
			}
			@Override
			public void setValue(Object obj, Object value) throws Exception {
				((PersonalQuotaModel)obj).setQuantity((Integer)value);
			}
		});
		this.addColumn(c);

		// QuantityDiff is read and written as a stored property through its own getter and setter;
		// this descriptor does not derive it from Quantity, InitialQuantity or UsedQuantity.
		c = new AuTableColumn("QuantityDiff", new ObjectAccessor() {
			@Override
			public Object getValue(Object obj) throws Exception {
				return ((PersonalQuotaModel)obj).getQuantityDiff();
			}
			@Override
			public void setValue(Object obj, Object value) throws Exception {
				((PersonalQuotaModel)obj).setQuantityDiff((Integer)value);
			}
		});
		this.addColumn(c);

		// Start and finish are both carried as Strings, so nothing here compares or orders the two
		// values.
		c = new AuTableColumn("QuotaFinishDate", new ObjectAccessor() {
			@Override
			public Object getValue(Object obj) throws Exception {
				return ((PersonalQuotaModel)obj).getQuotaFinishDate();
			}
			@Override
			public void setValue(Object obj, Object value) throws Exception {
				((PersonalQuotaModel)obj).setQuotaFinishDate((String)value);
			}
		});
		this.addColumn(c);

		c = new AuTableColumn("QuotaStartDate", new ObjectAccessor() {
			@Override
			public Object getValue(Object obj) throws Exception {
				return ((PersonalQuotaModel)obj).getQuotaStartDate();
			}
			@Override
			public void setValue(Object obj, Object value) throws Exception {
				((PersonalQuotaModel)obj).setQuotaStartDate((String)value);
			}
		});
		this.addColumn(c);

		c = new AuTableColumn("SapCode", new ObjectAccessor() {
			@Override
			public Object getValue(Object obj) throws Exception {
				return ((PersonalQuotaModel)obj).getSapCode();
			}
			@Override
			public void setValue(Object obj, Object value) throws Exception {
				((PersonalQuotaModel)obj).setSapCode((String)value);
			}
		});
		this.addColumn(c);

		c = new AuTableColumn("ShipToId", new ObjectAccessor() {
			@Override
			public Object getValue(Object obj) throws Exception {
				return ((PersonalQuotaModel)obj).getShipToId();
			}
			@Override
			public void setValue(Object obj, Object value) throws Exception {
				((PersonalQuotaModel)obj).setShipToId((Integer)value);
			}
		});
		this.addColumn(c);

		c = new AuTableColumn("TimeType", new ObjectAccessor() {
			@Override
			public Object getValue(Object obj) throws Exception {
				return ((PersonalQuotaModel)obj).getTimeType();
			}
			@Override
			public void setValue(Object obj, Object value) throws Exception {
				((PersonalQuotaModel)obj).setTimeType((String)value);
			}
		});
		this.addColumn(c);

		// A new property needs its own block of the same shape. The cast in setValue must match
		// the setter's parameter type: casting to Integer for a String setter will not compile,
		// while a compatible but wrong cast only fails at run time.
		c = new AuTableColumn("UsedQuantity", new ObjectAccessor() {
			@Override
			public Object getValue(Object obj) throws Exception {
				return ((PersonalQuotaModel)obj).getUsedQuantity();
			}
			@Override
			public void setValue(Object obj, Object value) throws Exception {
				((PersonalQuotaModel)obj).setUsedQuantity((Integer)value);
			}
		});
		// The last column registered; a block added after this one is appended behind it without
		// shifting the earlier columns.
		this.addColumn(c);

	}

	
}
