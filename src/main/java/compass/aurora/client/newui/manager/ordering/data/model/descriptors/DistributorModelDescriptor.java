/*
 * Describes the table that lists distributors: five columns, in order payer, sales channel, code,
 * distributor name and type. Each column pairs a Russian header with an accessor that casts the
 * row object to DistributorModel and returns one of its getters. A row of any other type makes the
 * cast fail inside getValue, which is declared to throw.
 */
package compass.aurora.client.newui.manager.ordering.data.model.descriptors;

import compass.aurora.client.newui.data.model.DistributorModel;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.ObjectAccessor;

public class DistributorModelDescriptor extends TableModelDescriptor {
   public DistributorModelDescriptor(String descriptorName) {
      super(descriptorName);
      // Columns appear in the order they are added, so reordering these calls reorders the table.
      addColumn(new AuTableColumn("Плательщик", new ObjectAccessor() {
         public Object getValue(Object obj) throws Exception {
            return ((DistributorModel)obj).getBillTo();
         }
      }));
      addColumn(new AuTableColumn("Сбыт. канал", new ObjectAccessor() {
         public Object getValue(Object obj) throws Exception {
            return ((DistributorModel)obj).getDistributionChannel();
         }
      }));
      addColumn(new AuTableColumn("Код", new ObjectAccessor() {
         public Object getValue(Object obj) throws Exception {
            return ((DistributorModel)obj).getSapCode();
         }
      }));
      addColumn(new AuTableColumn("Наименование дистрибьютора", new ObjectAccessor() {
         public Object getValue(Object obj) throws Exception {
            return ((DistributorModel)obj).getName();
         }
      }));
      addColumn(new AuTableColumn("Тип", new ObjectAccessor() {
         public Object getValue(Object obj) throws Exception {
            return ((DistributorModel)obj).getTypeName();
         }
      }));
   }
}
