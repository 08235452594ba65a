/*
 * Builds the table description for a distributor's header data. The constructor registers four
 * AuGridObjectPair columns. Each one pairs a caption looked up through Glossary with an
 * ObjectAccessor that casts the row object to DistributorParametersHeaderModel and reads a field
 * from it. Three of the accessors can also write that field back. The indices passed to
 * putConstraints give the four pairs the combinations (0,0), (1,0), (0,1) and (1,1).
 */
package ceab.aurora.client.newui.manager.masterdata.data.model.descriptors;

import ceab.aurora.client.newui.AuGridObjectPair;
import ceab.aurora.client.newui.manager.masterdata.data.model.DistributorParametersHeaderModel;
import ceab.aurora.client.service.Glossary;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.ObjectAccessor;

/**
 * Дескриптор модели таблицы параметров дистрибьютора
 */
public class DistributorParametersHeaderModelDescriptor extends TableModelDescriptor
{	
	public DistributorParametersHeaderModelDescriptor(String className)
	{
		super(className);

		// Shown under the "glossary.distributor.sapcode" caption, and it reads and writes the
		// distributor code. The value from the grid is cast to String, so any other type raises
		// ClassCastException on write.
		AuGridObjectPair distrNamePair = new AuGridObjectPair(Glossary.get("glossary.distributor.sapcode"),
			new ObjectAccessor()
			{	
				@Override
				public Object getValue(Object object) throws Exception
				{
					return ((DistributorParametersHeaderModel) object).getDistributorCode();
				}
	
				@Override
				public void setValue(Object object, Object value) throws Exception 
				{
					((DistributorParametersHeaderModel) object).setDistributorCode((String) value);
				}
			}
		);
		distrNamePair.putConstraints(0, 0);
		addColumn(distrNamePair);
		
		// Shown under the "glossary.distributor.type" caption, and it maps straight to the type
		// name held in the model.
		AuGridObjectPair distrTypeNamePair = new AuGridObjectPair(Glossary.get("glossary.distributor.type"),
			new ObjectAccessor()
			{	
				@Override
				public Object getValue(Object object) throws Exception
				{
					return ((DistributorParametersHeaderModel) object).getDistributorTypeName();
				}
	
				@Override
				public void setValue(Object object, Object value) throws Exception 
				{
					((DistributorParametersHeaderModel) object).setDistributorTypeName((String) value);
				}
			}
		);
		distrTypeNamePair.putConstraints(1, 0);
		addColumn(distrTypeNamePair);
		
		// Shown under the "glossary.distributor.name" caption, and it reads and writes
		// getName/setName.
		AuGridObjectPair distrSapPair = new AuGridObjectPair(Glossary.get("glossary.distributor.name"),
			new ObjectAccessor()
			{	
				@Override
				public Object getValue(Object object) throws Exception
				{
					return ((DistributorParametersHeaderModel) object).getName();
				}
	
				@Override
				public void setValue(Object object, Object value) throws Exception 
				{
					((DistributorParametersHeaderModel) object).setName((String) value);
				}
			}
		);
		distrSapPair.putConstraints(0, 1);
		addColumn(distrSapPair);
		
		// No setValue override here, so this column does not write any of its three source fields
		// back to the model.
		AuGridObjectPair distrChannelPair = new AuGridObjectPair(Glossary.get("glossary.distributionchannel"),
			new ObjectAccessor()
			{	
				@Override
				public Object getValue(Object object) throws Exception
				{
					// Joins three model values as "name, code - sapName". For example, N, 10 and S
					// give "N, 10 - S". Java string concatenation turns a null part into the text
					// null rather than failing.
					return ((DistributorParametersHeaderModel) object).getDistributionChannelName() + ", " +
						((DistributorParametersHeaderModel) object).getDistributionChannelSapCode() + " - " +
						((DistributorParametersHeaderModel) object).getDistributionChannelSapName();
				}
			}
		);
		distrChannelPair.putConstraints(1, 1);
		addColumn(distrChannelPair);
	}
}
