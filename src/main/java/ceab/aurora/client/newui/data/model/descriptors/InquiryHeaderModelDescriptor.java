/*
 * Describes a deprecated header form for one InquiryHeaderModel as nine AuGridObjectPair fields,
 * each built from a Glossary caption and an accessor that casts the row model and reads one
 * property. The putConstraints arguments run (0,0), (0,1), (0,2), (1,0), (1,1), (1,2), (2,0),
 * (2,1) and (0,3,0,0,0), and the fields are added as columns in that order. Only the remark
 * accessor writes back, and only the address field carries picker metadata tied to SHOW_ADDRESSES.
 */
package ceab.aurora.client.newui.data.model.descriptors;

import ceab.aurora.client.newui.AuGridObjectPair;
import ceab.aurora.client.newui.data.model.ModelDescriptorsFactory;
import ceab.aurora.client.newui.distributor.ordering.data.model.InquiryHeaderModel;
import ceab.aurora.client.newui.widget.AuItemSelection;
import ceab.aurora.client.service.Glossary;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.ObjectAccessor;

import java.lang.reflect.InvocationTargetException;

@Deprecated
public class InquiryHeaderModelDescriptor extends TableModelDescriptor {
  /**
   * Action key passed as the first argument to the address field's ResultListActionData; being
   * static and public, it can be read without an instance.
   */
  public static final String SHOW_ADDRESSES = "SHOW_ADDRESSES";


	/**
	 * The reflective checked exceptions are declared, not caught, so any failure while building
	 * the fields aborts construction and reaches the caller.
	 */
	public InquiryHeaderModelDescriptor(String descriptorName) throws InvocationTargetException, NoSuchMethodException, InstantiationException, IllegalAccessException {
    super(descriptorName);

    AuGridObjectPair sapcode = new AuGridObjectPair(Glossary.get("glossary.distributor.sapcode"), new ObjectAccessor() {
      public Object getValue(Object rowModel) throws Exception {
        return ((InquiryHeaderModel)rowModel).getDistributorSapCode();
      }
    });
    // Six fields are disabled explicitly. The delivery date and the address keep whatever enabled
    // state AuGridObjectPair starts with, and the remark is enabled.
    sapcode.setEnabled(false);
    sapcode.putConstraints(0, 0);
    
    addColumn(sapcode);
    
    AuGridObjectPair creationsDate = new AuGridObjectPair(Glossary.get("glossary.create_date"), new ObjectAccessor() {
      public Object getValue(Object rowModel) throws Exception {
        return ((InquiryHeaderModel)rowModel).getCreationDate();
      }
    });
    creationsDate.putConstraints(0, 1);
    creationsDate.setTitleWidth(85);
    // The same control type 7 is set on the planned delivery date field below.
    creationsDate.setEditableControlType(7);
    creationsDate.setEnabled(false);

    addColumn(creationsDate);
    
    AuGridObjectPair user = new AuGridObjectPair(Glossary.get("glossary.inquiry.user"), new ObjectAccessor() {
      public Object getValue(Object rowModel) throws Exception {
        return ((InquiryHeaderModel)rowModel).getUser();
      }
    });
    user.setEnabled(false);
    user.putConstraints(0, 2);
    
    addColumn(user);

    AuGridObjectPair distributorName = new AuGridObjectPair(Glossary.get("glossary.distributor.name"), new ObjectAccessor() {
      public Object getValue(Object rowModel) throws Exception {
        return ((InquiryHeaderModel)rowModel).getDistributorName();
      }
    });
    distributorName.setEnabled(false);
    distributorName.putConstraints(1, 0);
    
    addColumn(distributorName);
    
    AuGridObjectPair currency = new AuGridObjectPair(Glossary.get("glossary.currency"), new ObjectAccessor() {
      public Object getValue(Object rowModel) throws Exception {
        return ((InquiryHeaderModel)rowModel).getCurrencyName();
      }
    });
    currency.setEnabled(false);
    currency.putConstraints(1, 1);
    
    addColumn(currency);
    
    AuGridObjectPair inquiryNumber = new AuGridObjectPair(Glossary.get("glossary.inquiry.number"), new ObjectAccessor() {
      public Object getValue(Object rowModel) throws Exception {
        return ((InquiryHeaderModel)rowModel).getNumber();
      }
    });
    inquiryNumber.putConstraints(1, 2);
    inquiryNumber.setTitleWidth(80);
    inquiryNumber.setEnabled(false);

    addColumn(inquiryNumber);

    AuGridObjectPair deliveryDate = new AuGridObjectPair(Glossary.get("glossary.inquiry.delivery_date"), new ObjectAccessor() {
      public Object getValue(Object rowModel) throws Exception {
        return ((InquiryHeaderModel)rowModel).getPlannedDeliveryDate();
      }
    });
    deliveryDate.putConstraints(2, 0);
    deliveryDate.setTitleWidth(160);
    deliveryDate.setEditableControlType(7);
    
    addColumn(deliveryDate);

    AuGridObjectPair remark = new AuGridObjectPair(Glossary.get("glossary.remark"), new ObjectAccessor() {
      public Object getValue(Object rowModel) throws Exception {
        return ((InquiryHeaderModel)rowModel).getRemark();
      }
      
      // This is the only setter in this descriptor: an edited remark is written back through
      // setRemark. The cast requires the editor to deliver a String, otherwise a
      // ClassCastException is thrown.
      public void setValue(Object rowModel, Object value) throws Exception {
        ((InquiryHeaderModel)rowModel).setRemark((String)value);
      }
    });
    remark.setEnabled(true);
    remark.setEditable(true);
    remark.putConstraints(2, 1);
    
    addColumn(remark);

    AuGridObjectPair address = new AuGridObjectPair(Glossary.get("glossary.address.name"), new ObjectAccessor() {
      public Object getValue(Object rowModel) throws Exception {
        return ((InquiryHeaderModel)rowModel).getAddressName();
      }
    });
    address.putConstraints(0, 3, 0, 0, 0);
    address.setEditableControlType(3);
    // The address uses control type 3 with a result-list action whose nested table descriptor is
    // created from the ADDRESS_SEARCH_FILTER_LIST_DS name; this is the only call here into
    // ModelDescriptorsFactory.
    address.setMetadata(new AuItemSelection.ResultListActionData(SHOW_ADDRESSES, "Список адресов", "param_picked_address",
                                                 ModelDescriptorsFactory.createTableDescriptor("ADDRESS_SEARCH_FILTER_LIST_DS"),
                                                 "Открыть список адресов", Integer.valueOf(0)));
    
    addColumn(address);
  }
}
