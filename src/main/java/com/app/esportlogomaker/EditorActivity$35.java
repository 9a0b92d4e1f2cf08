/*
 * Maps each billing ErrorType constant to a case number from 1 to 16, indexed by the constant's
 * ordinal, so code can switch on the number. Constants not listed keep 0. Each entry sits in its
 * own try block, so a constant missing from the library at run time raises NoSuchFieldError, which
 * is caught, and that entry is skipped without stopping the others.
 */
package com.app.esportlogomaker;

import games.moisoni.google_iab.enums.ErrorType;

class EditorActivity$35 {
   /**
    * Sized from ErrorType.values(), so every ordinal in the library loaded at run time is a valid
    * index.
    */
   static final int[] ERROR_TYPE_CASES = new int[ErrorType.values().length];

   static {
      // Example: a CLIENT_NOT_READY error looks up its ordinal here and gets case 1.
      try {
         ERROR_TYPE_CASES[ErrorType.CLIENT_NOT_READY.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
      }
      try {
         ERROR_TYPE_CASES[ErrorType.CLIENT_DISCONNECTED.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
      }
      try {
         ERROR_TYPE_CASES[ErrorType.SKU_NOT_EXIST.ordinal()] = 3;
      } catch (NoSuchFieldError e) {
      }
      try {
         ERROR_TYPE_CASES[ErrorType.CONSUME_ERROR.ordinal()] = 4;
      } catch (NoSuchFieldError e) {
      }
      try {
         ERROR_TYPE_CASES[ErrorType.ACKNOWLEDGE_ERROR.ordinal()] = 5;
      } catch (NoSuchFieldError e) {
      }
      try {
         ERROR_TYPE_CASES[ErrorType.ACKNOWLEDGE_WARNING.ordinal()] = 6;
      } catch (NoSuchFieldError e) {
      }
      try {
         ERROR_TYPE_CASES[ErrorType.FETCH_PURCHASED_PRODUCTS_ERROR.ordinal()] = 7;
      } catch (NoSuchFieldError e) {
      }
      try {
         ERROR_TYPE_CASES[ErrorType.BILLING_ERROR.ordinal()] = 8;
      } catch (NoSuchFieldError e) {
      }
      try {
         ERROR_TYPE_CASES[ErrorType.USER_CANCELED.ordinal()] = 9;
      } catch (NoSuchFieldError e) {
      }
      try {
         ERROR_TYPE_CASES[ErrorType.SERVICE_UNAVAILABLE.ordinal()] = 10;
      } catch (NoSuchFieldError e) {
      }
      try {
         ERROR_TYPE_CASES[ErrorType.BILLING_UNAVAILABLE.ordinal()] = 11;
      } catch (NoSuchFieldError e) {
      }
      try {
         ERROR_TYPE_CASES[ErrorType.ITEM_UNAVAILABLE.ordinal()] = 12;
      } catch (NoSuchFieldError e) {
      }
      try {
         ERROR_TYPE_CASES[ErrorType.DEVELOPER_ERROR.ordinal()] = 13;
      } catch (NoSuchFieldError e) {
      }
      try {
         ERROR_TYPE_CASES[ErrorType.ERROR.ordinal()] = 14;
      } catch (NoSuchFieldError e) {
      }
      try {
         ERROR_TYPE_CASES[ErrorType.ITEM_ALREADY_OWNED.ordinal()] = 15;
      } catch (NoSuchFieldError e) {
      }
      try {
         ERROR_TYPE_CASES[ErrorType.ITEM_NOT_OWNED.ordinal()] = 16;
      } catch (NoSuchFieldError e) {
      }
   }
}
