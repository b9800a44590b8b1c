package org.garsavo.forms.room;

/**
 * Element of a cash list column (CashListConverter). No field of it is read yet.
 */
public class Cash {
}
