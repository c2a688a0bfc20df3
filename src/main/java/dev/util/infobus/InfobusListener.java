package dev.util.infobus;

import java.util.EventListener;

/*
	This is not a MVC-Listener but it's similar forwarding event-/notifiaction- 
	and synchronization messages, but not as granular as MVC.
	It realizes a method to pass model-instances between model-, view- und controller-instances
	without any knowledge from which instance the desired object is coming.
	This sceme is generally called architecture with 
	"Anonymous Interprocess Communication"/"Anonyme Beziehungen"
	
	Model1 ---> Infobus <--- Model2
	         |
	       /   \
	    View  Controller 
	         
	The Infobus is the 'glue' between those instances. Communikation occurs 
	by defining a common contract and define an callback-interface. Here
	the contract is defined by passing a class and all instances which
	fulfill this contract. The classes are Supertypes of the real instances.
	
	With this sceme only a supertype is in a public contract of two system-
	parts.
	
	That way the source of an instance is unknown and thus we must have
	a technic to decide which kind of instance we want to have. The idea
	here is to qualify the contract by interfaces or classes and try using
	the instance at will by expecting that the qualifier was correct. It
	also can be inserted an facade with only the methods
	that really should be used to reduce the contact.
	
	Call this sceme "Weak coupled de-facto contract" or "De-facto contract".
	
	Here we have infobus instances with the exchageable items to ease the
	composition of this parts.
	
	A big problem will be the synchronization. Mostly a view and a controller
	use exactly one model which must be synchronized to reflect each changes
	immediatly.
*/
public interface InfobusListener extends EventListener {

	public void itemAvailable(Object src, Object item);
	
	public void itemChanged(Object src, Object item);
	
	public void itemRevoked(Object src, Object item);
}
