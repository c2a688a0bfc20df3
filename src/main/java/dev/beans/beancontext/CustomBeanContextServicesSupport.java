/*
 * Serves services registered on this context to requestors that are not its members, such as the
 * context itself or a child that set this context without being added, and forwards what it cannot
 * serve to an enclosing BeanContextServices. Members are left to the inherited support. addService
 * mirrors each provider in a map, getService records each non-null service it hands out,
 * releaseService consumes those records, and revokeService uses them to notify the holders.
 */
package dev.beans.beancontext;

import java.beans.beancontext.BeanContext;
import java.beans.beancontext.BeanContextChild;
import java.beans.beancontext.BeanContextServiceProvider;
import java.beans.beancontext.BeanContextServiceRevokedEvent;
import java.beans.beancontext.BeanContextServiceRevokedListener;
import java.beans.beancontext.BeanContextServices;
import java.beans.beancontext.BeanContextServicesSupport;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.TooManyListenersException;

/*
 * A BeanContextServicesSupport which also serves requests of the context itself
 * and of children that joined only by setBeanContext(): they get the services
 * registered here, or else the request is passed on to the parent context.
 */
public class CustomBeanContextServicesSupport extends BeanContextServicesSupport
{
	/**
	 * Filled only when the inherited addService accepted the service; being transient, it is empty
	 * after deserialization.
	 */
	protected transient HashMap fServiceProviders = new HashMap();
	// the requests served here: {requestor, service, service class, provider, revoked listener}
	protected transient ArrayList fServedRequests = new ArrayList();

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
		// A class not in the map was never added here, so no served request refers to it.
		if(fServiceProviders.remove(serviceClass) == null)
			return;
		BeanContextServiceRevokedEvent event = new BeanContextServiceRevokedEvent(this, serviceClass, revokeNow);
		// Iterates a copy because matching records may be removed from the list inside the loop.
		for(Iterator i = new ArrayList(fServedRequests).iterator(); i.hasNext();)
		{
			Object[] request = (Object[])i.next();
			if(request[2] != serviceClass)
				continue;
			// Without revokeNow the record stays, so a later releaseService still finds it and
			// calls the provider.
			if(revokeNow)
				fServedRequests.remove(request);
			((BeanContextServiceRevokedListener)request[4]).serviceRevoked(event);
		}
	}

	public Object getService(BeanContextChild child, Object requestor, Class serviceClass, Object serviceSelector,
		BeanContextServiceRevokedListener listener) throws TooManyListenersException
	{
		// Added children use the inherited lookup; everything else, including this context, is
		// handled below.
		if(child != this && containsKey(child))
			return super.getService(child, requestor, serviceClass, serviceSelector, listener);
		BeanContextServiceProvider provider = (BeanContextServiceProvider)fServiceProviders.get(serviceClass);
		if(provider != null)
		{
			Object service = provider.getService(this, requestor, serviceClass, serviceSelector);
			// A null service is not recorded, so no release is expected for it.
			if(service != null)
				fServedRequests.add(new Object[] {requestor, service, serviceClass, provider, listener});
			return service;
		}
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
		for(Iterator i = fServedRequests.iterator(); i.hasNext();)
		{
			Object[] request = (Object[])i.next();
			// Records match by identity of requestor and service; only the first match is removed
			// and released.
			if(request[0] == requestor && request[1] == service)
			{
				i.remove();
				((BeanContextServiceProvider)request[3]).releaseService(this, requestor, service);
				return;
			}
		}
		BeanContext parent = getBeanContext();
		if(parent instanceof BeanContextServices)
			((BeanContextServices)parent).releaseService(this, requestor, service);
	}
}
