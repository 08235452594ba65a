/*
 * Backs a dialog that links one delivery template to one distributor address: it loads the
 * existing template-address filters and the templates, feeds two grid datasources, and turns the
 * user's choice into a new filter for storage. init must run first, setting the selected
 * distributor, both lists and the default date range on the shared filter. refresh then converts
 * the template list and that filter into grid data. prepareResult reads the edited dates back from
 * the filter datasource, checks them and the pair, fills the filter and queues a copy, which
 * getResult hands to the caller.
 */
package ceab.aurora.client.newui.manager.ordering.directdelivery.data.impl;

import ceab.aurora.business.DistributorList;
import ceab.aurora.business.orders.DDTemplate;
import ceab.aurora.business.orders.DDTemplateList;
import ceab.aurora.business.orders.DirectDeliveryFilter;
import ceab.aurora.business.orders.DirectDeliveryFilterList;
import ceab.aurora.client.newui.data.AbstractTransformer;
import ceab.aurora.client.newui.data.Datasource;
import ceab.aurora.client.newui.data.GenericAuroraBOWrapper;
import ceab.aurora.client.newui.data.GenericDatasource;
import ceab.aurora.client.newui.manager.ordering.directdelivery.data.model.DDTemplateModel;
import ceab.aurora.client.newui.manager.ordering.directdelivery.data.model.DDTemplateModelList;
import ceab.aurora.client.newui.manager.ordering.directdelivery.data.model.DirectDeliveryDistributorModel;
import ceab.aurora.client.newui.manager.ordering.directdelivery.data.model.DirectDeliveryFilterModel;
import ceab.aurora.client.newui.manager.ordering.directdelivery.data.model.pojodescriptors.POJODDTemplateModelDescriptor;
import ceab.aurora.client.newui.manager.ordering.directdelivery.data.model.pojodescriptors.POJODirectDeliveryFilterModelDescriptor;
import ceab.aurora.client.newui.widget.impl.ManagerFormDirector;
import ceab.aurora.client.ui.Application;

import core.aurora.business.BusinessObject;
import core.aurora.business.BusinessObjectList;
import core.aurora.business.BusinessObjectState;
import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.newui.data.model.DataModel;
import core.aurora.client.newui.data.model.DataModelList;
import core.aurora.service.AuCriteria;
import core.aurora.service.AuErrorException;
import core.aurora.service.DateUtil;
import core.aurora.service.OID;
import core.aurora.service.datatypes.AuDate;

import java.util.Calendar;
import java.util.Date;

public class ManagerAssignDirectDeliveryListDialogTransformer extends AbstractTransformer
{
  // Список всех имеющихся в системе шаблонов поставок для пользователя
  private DirectDeliveryFilterList directDeliveryFilterList;
  // Список всех имеющихмя в системе шаблонов поставок
  private DDTemplateList ddTemplateList;
  //Список шаблонов поставки для записи
  private DirectDeliveryFilterList ddFilterListToSave;
  //Присваиваемый фильтр
  private DirectDeliveryFilter filter = new DirectDeliveryFilter();
  //Выбранный в списке адрес дистибьютора
  private DirectDeliveryDistributorModel selectedDistributorModel;
  
  public ManagerAssignDirectDeliveryListDialogTransformer( Application application, Object param )
  {
    super( application, param );
  }

  /**
   * Names are matched case-insensitively, and any other name gets null back; a datasource created
   * here is registered via putDatasource so that refresh and prepareResult can look it up by the
   * same name later.
   */
  public Datasource makeDatasource( TableModelDescriptor descriptor ) throws Exception
  {
    GenericDatasource datasource = null;

    if( descriptor.getDescriptorName().equalsIgnoreCase( "DDTEMPLATEMODEL_MODEL_DS" ) )
    {
      datasource = new GenericDatasource( null, descriptor, this );
      GenericAuroraBOWrapper gridWrapper = new GenericAuroraBOWrapper();

      gridWrapper.setDescriptor( new POJODDTemplateModelDescriptor() );
      datasource.setWrapper( gridWrapper );

      putDatasource( datasource );
    }
     if( descriptor.getDescriptorName().equalsIgnoreCase( "DIRECTDELIVERYFILTERHEADERMODEL_MODEL_DS" ) )
     {
      datasource = new GenericDatasource( null, descriptor, this );
      GenericAuroraBOWrapper centerWrapper = new GenericAuroraBOWrapper();

      centerWrapper.setDescriptor( new POJODirectDeliveryFilterModelDescriptor() );
      datasource.setWrapper( centerWrapper );

      putDatasource( datasource );
     }
    return datasource;
  }

  /**
   * Both branches read state set in init, so calling this before init converts null lists or
   * default-less data.
   */
  public void refresh( String dataSourceName, Object param ) throws Exception
  {
    Datasource datasource = getDatasource( dataSourceName );
    DataModelList model;
 
    if( datasource.getName().equalsIgnoreCase( "DDTEMPLATEMODEL_MODEL_DS" ) )
    {
             model = ( datasource.getWrapper().convertToDataModelList( ddTemplateList, DDTemplateModelList.class.getName() ) );
             datasource.setData( model );
    }

    if(datasource.getName().equalsIgnoreCase( "DIRECTDELIVERYFILTERHEADERMODEL_MODEL_DS" ))
    {
      DataModel filterModel;
      // The filter object itself becomes the header model, so the default dates set in init are
      // what the dialog first shows.
      filterModel = datasource.getWrapper().convertToDataModel( filter, DirectDeliveryFilterModel.class.getName() );
      datasource.setData( filterModel );
    }
  }

  public void reload( String dataSourceName, Object param ) throws Exception
  {
  }

  public void validate( String dataSourceName ) throws Exception
  {
  }

  public void send( String dataSourceName ) throws Exception
  {
  }

  public void save( String dataSourceName ) throws Exception
  {
  }
  
  /**
   * Needs the filter datasource to have been refreshed, since its data is cast to the header model
   * that carries the dates the user edited.
   */
  public void prepareResult( DDTemplateModel selectedModel ) throws Exception 
  {
    // Узнаем дату старта поставок
    DirectDeliveryFilterModel filterModel = (DirectDeliveryFilterModel) ( (GenericDatasource) getDatasource( "DIRECTDELIVERYFILTERHEADERMODEL_MODEL_DS" ) ).getData();
 
    // The list is replaced before any check, so if a check below throws, getResult returns an
    // empty list rather than a previous result.
    ddFilterListToSave = new DirectDeliveryFilterList();
    DDTemplate selectedTemplate = (DDTemplate) ddTemplateList.getBO( new OID( selectedModel.getId() ) );
    // Both dates are taken from the model, converted and normalised through AuDate and DateUtil,
    // and rebuilt as AuDate values before they are stored on the filter.
    Date finishDate = DateUtil.getDate(new AuDate(filterModel.getFinishDate()));
    Date startDate = DateUtil.getDate(new AuDate(filterModel.getStartDate()));
    //проверяем что фнечная дата не меньше текущей даты
    if( DateUtil.compareDates(finishDate, new Date()) < 0)
      throw new AuErrorException("Конечная дата не должна быть меньше текущей даты");
    //проверяем что фнечная дата не меньше  начальной даты
    if(DateUtil.compareDates(finishDate,startDate) < 0)
      throw new AuErrorException("Конечная дата не должна быть меньше начальной");

    AuDate startAuDate = new AuDate(startDate);
    AuDate finishAuDate = new AuDate(finishDate);    
    // проверяем, что такой пары Шаблон-адрес нет в списке 
    if( directDeliveryFilterList.getFilter(selectedTemplate.getOid(), new OID(selectedDistributorModel.getAddressId())) != null )
    {
      throw new AuErrorException("Заданная пара \"Шаблон поставки -- Адрес дистрибьютора\" уже существует");
    }

    // заносим данные в фильтр
    filter.setDdTemplateId( selectedTemplate.getOid() );
    filter.setDdTemplateName( selectedTemplate.getHeader().getName() );
    filter.setDdTemplateStorageLocationId( selectedTemplate.getHeader().getStorage().getOid() );
    filter.setDistributorAddressId( new OID(selectedDistributorModel.getAddressId()) );
    filter.setDistributorAddressName( selectedDistributorModel.getAddressName() );
    filter.setDistributorAddressSapCode( selectedDistributorModel.getAddressCode() );
    filter.setDistributorName( selectedDistributorModel.getName() );
    filter.setStartDate( startAuDate );
    filter.setFinishDate( finishAuDate );
    // Marking the filter NEW is what distinguishes it as an insert rather than an update of a
    // loaded filter.
    filter.setState( BusinessObjectState.NEW );
    //если в менеджере выбран тот же шаблон поставки что и тот что в фильтре заносим фильтр в стек к сохранению
    if( filter.getDdTemplateId().compareTo( new OID( selectedModel.getId() ) ) == 0 )
      ddFilterListToSave.addBO( filter.makeCopyForStorage() );
  }

  public void init( Object param ) throws Exception
  {

    // The parameter must be a distributor model, since its address id, name and code are used in
    // prepareResult; a different type fails here with a cast error.
    selectedDistributorModel = (DirectDeliveryDistributorModel)param;

    //получаем список адресов доступных данному пользоавтелю
    DistributorList distributorList = ManagerFormDirector.getAvailableDistributorList();
    // извлекаем id этих адресов
    String ids = distributorList.getOids();
    // создаем критериальную выборку и загружаем только те шаблоны, которые относятся к нашим адресам дистрибуьютов.
    AuCriteria byAddresses = new AuCriteria();
    // Only filters whose distributor is in the user's available list are loaded, so the duplicate
    // check in prepareResult sees just those addresses.
    byAddresses.setCriterion("DistributorIds", ids);

    directDeliveryFilterList = (DirectDeliveryFilterList)application.getObjectStorage().get(DirectDeliveryFilterList.class.getName(), byAddresses);
    
    // Чистим группы шаблонов 
    for( BusinessObject bo : directDeliveryFilterList.getItems() )
    {
      if( bo instanceof BusinessObjectList )
      {
        ((BusinessObjectList) bo).clear();
      }
    }
    
    ddTemplateList = (DDTemplateList)application.getObjectStorage().get( DDTemplateList.class.getName(), new OID( 1 ) );
   //устанавливаем начальное время на котором стоит указатель в календаре
    Calendar currentTime = Calendar.getInstance();
    // Subtracting the current hour, minute and second moves the time to the start of today, with
    // milliseconds left as they were; for example, 14:35:20 on the 10th becomes 00:00:00 on the
    // 10th.
    currentTime.add( Calendar.HOUR_OF_DAY, -currentTime.get( Calendar.HOUR_OF_DAY ) );
    currentTime.add( Calendar.MINUTE, -currentTime.get( Calendar.MINUTE ) );
    currentTime.add( Calendar.SECOND, -currentTime.get( Calendar.SECOND ) );
    Date startDate =  currentTime.getTime();
    // One calendar month later the same time applies, so the 10th maps to the 10th of the next
    // month; a day missing from the next month, such as the 31st, is clamped by Calendar to that
    // month's last day.
    currentTime.add( Calendar.MONTH, 1 );
    Date finishDate =  currentTime.getTime();
    //записываем это время в фильтр
    filter.setStartDate( new AuDate(startDate) );
    filter.setFinishDate( new AuDate(finishDate) );

  }

  /**
   * Returns null before the first prepareResult call, and otherwise the list built by the latest
   * call, which holds at most one filter copy.
   */
  public DirectDeliveryFilterList getResult( ) 
  {
    return ddFilterListToSave;
  }
}
