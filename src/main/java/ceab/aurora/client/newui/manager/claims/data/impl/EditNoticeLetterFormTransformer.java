/*
 * Backs the notice-letter edit form. init loads one NoticeLetter, and makeDatasource registers a
 * header datasource and a body datasource, each with its own GenericAuroraBOWrapper configured by
 * a different POJO descriptor. refresh converts that same letter into a NoticeLetterModel for
 * either datasource. update writes only the body text back to the letter, and save and send pass
 * the letter to object storage, so init must run first.
 */
package ceab.aurora.client.newui.manager.claims.data.impl;

import ceab.aurora.business.claims.NoticeLetter;
import ceab.aurora.client.newui.data.AbstractTransformer;
import ceab.aurora.client.newui.data.Datasource;
import ceab.aurora.client.newui.data.GenericAuroraBOWrapper;
import ceab.aurora.client.newui.data.GenericDatasource;
import ceab.aurora.client.newui.manager.claims.data.model.NoticeLetterModel;
import ceab.aurora.client.newui.manager.claims.data.model.pojodescriptors.POJONoticeLetterBodyDescriptor;
import ceab.aurora.client.newui.manager.claims.data.model.pojodescriptors.POJONoticeLetterHeaderDescriptor;
import ceab.aurora.client.ui.Application;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.AuCriteria;
import core.aurora.service.AuException;

import java.net.UnknownHostException;

public class EditNoticeLetterFormTransformer extends AbstractTransformer
{
	private NoticeLetter noticeLetter;
	

	public EditNoticeLetterFormTransformer(Application application, Object param)
	{
		super(application, param);
	}

	@Override
	public Datasource makeDatasource(TableModelDescriptor dataDescr) throws Exception
	{
		GenericDatasource dataSource = null;
		
		
		if (dataDescr.getDescriptorName().equalsIgnoreCase("EDIT_NOTICE_LETTER_HEADER_MODEL_DS"))
		{
			dataSource = new GenericDatasource(null, dataDescr, this);
			
			// Each datasource gets a separate wrapper because each needs its own descriptor; the
			// two conversions target the same model class and differ only in the descriptor.
			GenericAuroraBOWrapper wrapper = new GenericAuroraBOWrapper();
			wrapper.setDescriptor(new POJONoticeLetterHeaderDescriptor());
			dataSource.setWrapper(wrapper);
			putDatasource(dataSource);
		}
		if (dataDescr.getDescriptorName().equalsIgnoreCase("EDIT_NOTICE_LETTER_MODEL_DS"))
		{
			dataSource = new GenericDatasource(null, dataDescr, this);
			GenericAuroraBOWrapper wrapper = new GenericAuroraBOWrapper();
			wrapper.setDescriptor(new POJONoticeLetterBodyDescriptor());
			dataSource.setWrapper(wrapper);
			putDatasource(dataSource);
		}

		return dataSource;
	}

	@Override
	public void refresh(String name, Object extraParam) throws Exception
	{
		// As in the other edit forms, a null extraParam skips the rebuild and only its presence is
		// checked.
		if (extraParam != null)
		{
			Datasource ds = getDatasource(name);

			if (ds.getName().equalsIgnoreCase("EDIT_NOTICE_LETTER_HEADER_MODEL_DS"))
			{
				ds.setData(ds.getWrapper().convertToDataModel(noticeLetter, NoticeLetterModel.class.getName()));
			}
			if (ds.getName().equalsIgnoreCase("EDIT_NOTICE_LETTER_MODEL_DS"))
			{
				ds.setData(ds.getWrapper().convertToDataModel(noticeLetter, NoticeLetterModel.class.getName()));
			}
		}
	}

	@Override
	public void reload(String name, Object extraParam) throws Exception
	{
	}

	@Override
	public void validate(String name) throws Exception
	{		
	}

	@Override
	public void send(String name) throws Exception
	{
		objectStorage.sendBO(noticeLetter);
	}

	@Override
	public void save(String name) throws Exception
	{
		objectStorage.saveBO(noticeLetter);
	}

	@Override
	public void init(Object param) throws Exception
	{
		noticeLetter = (NoticeLetter) objectStorage.get(NoticeLetter.class.getName(), (AuCriteria)param);
	}

	public NoticeLetter getNoticeLetter()
	{
		return noticeLetter;
	}

	@Override
	public void update(String name, Object extraParam) throws UnknownHostException, AuException
	{
		// The base update runs first for every datasource. Only a non-null model on the body
		// datasource then copies its body text onto the letter, so header changes are left to the
		// base update.
		super.update(name, extraParam);
		if (name.equalsIgnoreCase("EDIT_NOTICE_LETTER_MODEL_DS") && (extraParam != null))
		{
			NoticeLetterModel model = (NoticeLetterModel) extraParam;
			noticeLetter.setBody(model.getBody());
		} 
	}
}
