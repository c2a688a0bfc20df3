package com.jp.comp.inspector;

import java.util.List;

/**
 * A component implementing this interface can be asked for choices of values for properties of a
 * given type.<br>
 * <p>
 */
public interface PropertyChoiceProvider
{

  /**
   * Asks for choices of values for properties of a given type.<br>
   * 
   * @param type A property type.
   * @return The list of possible values.
   */
  abstract public List getPropertyChoices(Class type);

} // PropertyChoiceProvider
