/*
 * Immutable pair of display texts for one payment line: a header and an already formatted value,
 * compared and hashed by both fields.
 */
package com.belnevio.navi.main.finish_trip;

import kotlin.jvm.internal.Intrinsics;

public final class PaymentDetail {
   private final String header;
   private final String value;

   public final String getHeader() {
      return this.header;
   }

   public final String getValue() {
      return this.value;
   }

   public PaymentDetail(String header, String value) {
      Intrinsics.checkParameterIsNotNull(header, "header");
      Intrinsics.checkParameterIsNotNull(value, "value");
      this.header = header;
      this.value = value;
   }

   /**
    * Two details are equal when both header and value match as strings; the same instance is equal
    * without further checks.
    */
   @Override
   public boolean equals(Object other) {
      boolean same;
      if(this != other) {
         same = other instanceof PaymentDetail && Intrinsics.areEqual(this.header, ((PaymentDetail)other).header) && Intrinsics.areEqual(this.value, ((PaymentDetail)other).value);
         if(!same) {
            return false;
         }
      }

      return true;
   }

   /**
    * Combines the hashes as header hash times 31 plus value hash, so equal details always get
    * equal hashes.
    */
   @Override
   public int hashCode() {
      String text = this.header;
      int result = text != null?text.hashCode():0;
      text = this.value;
      return text != null?(result * 31 + text.hashCode()):result * 31;
   }

   @Override
   public String toString() {
      // Output has the form PaymentDetail(header=..., value=...).
      return "PaymentDetail(header=" + this.header + ", value=" + this.value + ")";
   }
}
