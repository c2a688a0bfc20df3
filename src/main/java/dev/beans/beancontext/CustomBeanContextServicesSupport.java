package dev.beans.beancontext;

import java.beans.beancontext.BeanContext;
import java.beans.beancontext.BeanContextChild;
import java.beans.beancontext.BeanContextServiceProvider;
import java.beans.beancontext.BeanContextServiceRevokedListener;
import java.beans.beancontext.BeanContextServices;
import java.beans.beancontext.BeanContextServicesSupport;
import java.util.HashMap;
import java.util.TooManyListenersException;

/*
 * A BeanContextServicesSupport which also serves requests of the context itself
 * and of children that joined only by setBeanContext(): they get the services
 * registered here, or else the request is passed on to the parent context.
 */
public class CustomBeanContextServicesSupport extends BeanContextServicesSupport
{
	protected transient HashMap fServiceProviders = new HashMap();

	public CustomBeanContextServicesSupport()
	{
		super();
	}

	protected boolean addService(Class serviceClass, BeanContextServiceProvider provider, boolean fireEvent)
	{
		boolean added = super.addService(serviceClass, provider, fireEvent);
		if(added)
			fServiceProviders.put(serviceClass, provider);
		return added;
	}

	public void revokeService(Class serviceClass, BeanContextServiceProvider provider, boolean revokeNow)
	{
		super.revokeService(serviceClass, provider, revokeNow);
		fServiceProviders.remove(serviceClass);
	}

	public Object getService(BeanContextChild child, Object requestor, Class serviceClass, Object serviceSelector,
		BeanContextServiceRevokedListener listener) throws TooManyListenersException
	{
		if(child != this && containsKey(child))
			return super.getService(child, requestor, serviceClass, serviceSelector, listener);
		BeanContextServiceProvider provider = (BeanContextServiceProvider)fServiceProviders.get(serviceClass);
		if(provider != null)
			return provider.getService(this, requestor, serviceClass, serviceSelector);
		BeanContext parent = getBeanContext();
		if(parent instanceof BeanContextServices)
			return ((BeanContextServices)parent).getService(this, requestor, serviceClass, serviceSelector, listener);
		return null;
	}

	public void releaseService(BeanContextChild child, Object requestor, Object service)
	{
		if(child != this && containsKey(child))
		{
			super.releaseService(child, requestor, service);
			return;
		}
		BeanContext parent = getBeanContext();
		if(parent instanceof BeanContextServices)
			((BeanContextServices)parent).releaseService(this, requestor, service);
	}
}
