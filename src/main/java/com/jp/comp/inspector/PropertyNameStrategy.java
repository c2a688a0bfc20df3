package com.jp.comp.inspector;

import dev.util.HashedListStrategy;

import java.beans.PropertyDescriptor;

/**
 * Uses the name of a property descriptor as its key.<br>
 */
class PropertyNameStrategy implements HashedListStrategy
{
  /** The table model owning this strategy. */
  private final BeanPropertyTableModel owner;

  /**
   * Creates an instance.<br>
   * 
   * @param theOwner The table model owning this strategy.
   */
  PropertyNameStrategy(final BeanPropertyTableModel theOwner)
  {
    super();
    
    owner = theOwner;
  } // constructor

  /**
   * See the {@link HashedListStrategy} interface for details!<br>
   * 
   * @param obj See the {@link HashedListStrategy} interface for details!<br>
   * @return See the {@link HashedListStrategy} interface for details!<br>
   */
  public Object getKeyForObject(Object obj)
  {
    return ( (PropertyDescriptor) obj).getName();
  } // getKeyForObject

} // PropertyNameStrategy
