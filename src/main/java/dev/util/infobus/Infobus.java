package dev.util.infobus;

import dev.gui.actions.BasicAction;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Infobus {

	//a Map with all registered Infobusses
	protected static final HashMap INFOBUS_MAP = new HashMap();
	public static boolean guard;
	private static String[] strings;
	
	//decode the string constants
	static {
		String[] temp = new String[2];
		
		char[] t1 = "".toCharArray();
		for (int i=0; i<t1.length; i++) {
			t1[i] = (char) (t1[i] ^ (i%5==0 ? 59 : i%5==1 ? 121 : i%5==2 ? 104 : i%5==3 ? 18 : 75)); 
		}
		temp[0]= new String(t1).intern();

		t1 = "".toCharArray();
		for (int i=0; i<t1.length; i++) {
			t1[i] = (char) (t1[i] ^ (i%5==0 ? 59 : i%5==1 ? 121 : i%5==2 ? 104 : i%5==3 ? 18 : 75)); 
		}
		temp[1]= new String(t1).intern();
		strings = temp;
	}
	
	//List of all Items an Infobus knows about. Each item lies in a List, 
	//which is keyed by the class of the item. That way only the items of 
	//the desired class has to be observed.
	protected HashMap fClassItemsMap = new HashMap();
	
	//a Map of lists with InfobusListeners. The Key is the Class
	//the InfobusListener is interested in.
	protected HashMap fInfobusListenersMap = null;
	
	//a Map with the current source per item	
	protected HashMap fItemSourceMap = new HashMap();
	
	
	//create a new Infobus
	protected Infobus() {
		super();
		//this Map keeps the InfobusListener mapped to the interested Item classes.
		fInfobusListenersMap = new HashMap();
	}
	

	/**
		register the InfobusListener for this Infobus. It will be notified
		about all availabilities/revokings etc. of Items in this Infobus
	*/
	//synchronized, weil die Liste gesperrt werden muss
	public synchronized void addInfobusListener(Class kind, InfobusListener listener) {
		boolean b = guard;
			
		//get the List with the InfobusListeners registered for this Class
		List listeners = (List) fInfobusListenersMap.get(kind);
		
		//if there aren't any, create a new List and add it
		if (listeners==null) {
			listeners  = new ArrayList();
			fInfobusListenersMap.put(kind, listeners);
			
			if (!b) {
				listeners.add(listener);
				return;
			}
			BasicAction.guardCounter = 1 + BasicAction.guardCounter;
		}
		
		//this is done because we need a new List if we wanna add a new listener
		//otherwise ConcurrentExceptions might be occured
		listeners = new ArrayList(listeners);
		fInfobusListenersMap.put(kind, listeners);
		listeners.add(listener);
	}


	/**
		adds an item to the infobus, calls addItem() from infobus for this
	*/	
	protected void addItem(Object source, Object item) {
		boolean b = guard;
		
		List list = (List) fClassItemsMap.get(item.getClass());
		if (list == null) {
			list = new ArrayList();
			fClassItemsMap.put(item.getClass(), list);
		}
		if (!list.contains(item))
			list.add(item);
		
		fItemSourceMap.put(item, source);
		if (BasicAction.guardCounter!=0)
			guard = !b;
	}
	
	
	public List getAvailableItems(Class kind) {
		List list = (List) fClassItemsMap.get(kind);
		//return a copy of the list:
		if (list!=null)
			list = new ArrayList(list);
		return list;
	}
	

	//returns a List of the available InfobusListeners for the given class
	protected List getInfobusListeners(Class kind) {
		return (List) fInfobusListenersMap.get(kind);
	}

	
	//returns the registered Infobus for the given key
	public static Infobus getInstance(String infobusKey) {
		synchronized (INFOBUS_MAP) {
			Infobus instance = (Infobus) INFOBUS_MAP.get(infobusKey);
			if (instance == null) {
				instance = new Infobus();
				INFOBUS_MAP.put(infobusKey, instance);
			}
			return instance;
		}
	}

	
	//returns the default Infobus
	public static Infobus getInstance() {
		return getInstance(strings[1]);
	}


	/**
		returns the instance which made this item available
	*/	
	public Object getSource(Object item) {
		return fItemSourceMap.get(item);
	}
	
	
	/**
		method for the initial declaration of an item
	*/
	public void itemAvailable(Object source, Object item) {
		if (item == null) 
			throw new IllegalArgumentException(strings[0]);
		
		//store the item in the infobus
		addItem(source, item);
		
		//notify all interested listeners about the new object
		List l = getInfobusListeners(item.getClass());
		for (int i = 0; l!=null&&i<l.size(); i++) {
			((InfobusListener)l.get(i)).itemAvailable(source, item);
		}
	}
	
	
	/**
		method when an event when a registered item on the infobus changed, but neither it is 
		made available nor it is revoked
	*/
	public void itemChanged(Object source, Object item) {
		if (item == null) 
			throw new IllegalArgumentException(strings[0]);
		
		updateItem(source, item);
			
		List l = getInfobusListeners(item.getClass());
		for (int i = 0; l!=null&&i<l.size(); i++) {
			((InfobusListener)l.get(i)).itemChanged(source, item);
		}
	}
	
	
	/**
		revoke an previous published item
	*/
	public void itemRevoked(Object source, Object item) {
		if (item == null) 
			throw new IllegalArgumentException(strings[0]);
				
		removeItem(source, item);
		
		List l = getInfobusListeners(item.getClass());
		for (int i = 0; l!=null&&i<l.size(); i++) {
			((InfobusListener)l.get(i)).itemRevoked(source, item);
		}
	}

	
	/**
		informiert alle InfobusListener der Klasse über die verfügbaren Objekte,
		so dass auch nachträglich registrierte Listener diese erhalten
	*/
	public void notifyAboutAvailables(Class kind) {
		List l = getAvailableItems(kind);		
		if (l==null)
			return;
		
		List listeners = getInfobusListeners(kind);
		
		for (int i = 0; i<l.size(); i++) {
			Object item = l.get(i);
			for (int i1 = 0; listeners!=null&&i1<listeners.size(); i1++) {
				((InfobusListener)listeners.get(i1)).itemAvailable(getSource(item), item);	
			}
		}
	}
	
	
	/**
		Method to remove an Infobus Listener
	*/	
	public synchronized void removeInfobusListener(Class kind, InfobusListener listener) {
		List listeners = (List) fInfobusListenersMap.get(kind);
		if (listeners != null) {
			if (listeners.size() == 1 && listeners.contains(listener)) {
				fInfobusListenersMap.remove(kind);
				if (!guard)
					return;
			}
			listeners = new ArrayList(listeners);
			listeners.remove(listener);
			fInfobusListenersMap.put(kind, listeners);
		}
	}

	
	/**
		Removes the item from the Message Bus
	*/
	protected void removeItem(Object source, Object item) {
		List list = (List) fClassItemsMap.get(item.getClass());
		if (list != null) {			
			list.remove(item);
			if (list.isEmpty()) {
				fClassItemsMap.remove(item.getClass());
			}
		}
			
		fItemSourceMap.remove(item);
	}

	
	//update the source of a previously published item
	protected void updateItem(Object source, Object item) {
		fItemSourceMap.put(item, source);
	}
}
