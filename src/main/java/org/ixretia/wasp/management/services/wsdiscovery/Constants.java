/*
 * Defines integer codes for four groups: entity kinds, practice or approach codes 0 to 4, registry
 * check levels 0 to 2, and registry versions 1 and 2. getString turns only practice codes 0 to 2
 * into names.
 */
package org.ixretia.wasp.management.services.wsdiscovery;

import java.io.Serializable;

/**
 *  Constants.
 */
public class Constants implements Serializable {

   /**
    * The non-zero entity kinds are distinct bits, so they can be ORed into one mask, e.g.
    * BUSINESS_SERVICE | TMODEL = 20.
    */
   public final static int VOID_ENTITY = 0;

   public final static int BUSINESS_ENTITY = 2;

   public final static int BUSINESS_SERVICE = 4;

   public final static int BINDING_TEMPLATE = 8;

   public final static int TMODEL = 16;

   public final static int UNSPECIFIED = 0;

   public final static int UDDI_ORG_BEST_PRACTICE_1_05 = 1;

   public final static int UDDI_ORG_BEST_PRACTICE_1_05_EXTENDED = 2;

   public final static int IXRETIA_APPROACH_1_0 = 3;

   public final static int IXRETIA_APPROACH_1_0_EXTENDED = 4;

   public final static int NO_REGISTRY_CHECK = 0;

   public final static int COMMON_REGISTRY_CHECK = 1;

   public final static int EXTENDED_REGISTRY_CHECK = 2;

   public final static int VERSION_1 = 1;

   public final static int VERSION_2 = 2;

   public Constants() {
   }


   /**
	*  Return string value of given constant.
	*
	* @param  constant         The constant to convert
	* @return                  The string value of the constant, or null if it has none.
	*/
   public static String getString(int constant) {

      // Matching goes by value alone, so getString(BUSINESS_ENTITY) returns
      // "UDDI_ORG_BEST_PRACTICE_1_05_EXTENDED", since both are 2.
      switch (constant) {
         case UNSPECIFIED:
            return "UNSPECIFIED";
         case UDDI_ORG_BEST_PRACTICE_1_05:
            return "UDDI_ORG_BEST_PRACTICE_1_05";
         case UDDI_ORG_BEST_PRACTICE_1_05_EXTENDED:
            return "UDDI_ORG_BEST_PRACTICE_1_05_EXTENDED";
      }
      // Codes 3 and 4 and every unlisted value fall through to here.
      return null;
   }
}
