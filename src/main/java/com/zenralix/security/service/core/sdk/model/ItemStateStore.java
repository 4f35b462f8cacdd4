/*
 * Keeps a NotificationPolicy next to an editable builder copy and tracks which rule ids callers
 * touch. setFlag changes a matching rule's enabled flag in table or appends a new rule, then calls
 * updateSets to sort the id into the id sets. Only newIds and flaggedIds are exposed, and the
 * getters return the live HashSets, not copies.
 */
package com.zenralix.security.service.core.sdk.model;

import com.google.protobuf.InvalidProtocolBufferException;
import com.zenralix.security.service.core.proto.NotificationPolicy;
import com.zenralix.security.service.core.proto.NotificationPolicyBuilder;
import com.zenralix.security.service.core.proto.NotificationRule;
import com.zenralix.security.service.core.proto.NotificationRuleBuilder;

import java.util.HashSet;

public class ItemStateStore {
   private NotificationPolicy source;
   private NotificationPolicyBuilder table;
   private HashSet flaggedIds;
   private HashSet pendingIds;
   private HashSet newIds;

   public ItemStateStore(NotificationPolicy policy) {
      this.source = policy;
      this.table = this.source.toBuilder();
      this.newIds = new HashSet();
      this.pendingIds = new HashSet();
      this.flaggedIds = new HashSet();
   }

   public ItemStateStore(byte[] data) throws InvalidProtocolBufferException {
      this(NotificationPolicy.parseFrom(data));
   }

   /**
    * Compares with the original rules of source, since table already holds the edit. A flag that
    * differs from the original puts the id in flaggedIds. Example: with 2 original rules,
    * setFlag(9, true) for an unknown id appends index 2 to table, the loop over source finds no
    * match and 9 goes into newIds.
    */
   private void updateSets(long id, boolean enabled) {
      int index;
      for(index = 0; index < this.source.getRuleCount(); index++) {
         NotificationRule rule = this.source.getRule(index);
         if(rule.getId() == id) {
            this.pendingIds.remove(Long.valueOf(id));
            if(enabled == rule.isEnabled()) {
               this.flaggedIds.remove(Long.valueOf(id));
            } else {
               this.flaggedIds.add(Long.valueOf(id));
            }
            return;
         }
      }

      this.newIds.add(Long.valueOf(id));
   }

   public NotificationPolicy currentRecords() {
      return this.table.build();
   }

   public void setFlag(long id, boolean enabled) {
      int index = 0;
      while(index < this.table.getRuleCount()) {
         NotificationRule rule = this.table.getRule(index);
         if(rule.getId() == id) {
            // The rule is rebuilt only when the flag really changes, so passing the current value
            // leaves table untouched.
            if(enabled != rule.isEnabled()) {
               NotificationRuleBuilder builder = rule.toBuilder();
               builder.setEnabled(enabled);
               this.table.setRule(index, builder);
            }

            this.updateSets(id, enabled);
            return;
         }

         index++;
      }

      // No rule had this id, so one is appended at the end, which keeps every original rule at its
      // index.
      NotificationRuleBuilder newRule = NotificationRule.newBuilder();
      newRule.setId(id);
      newRule.setEnabled(enabled);
      this.table.addRule(newRule);
      this.updateSets(id, enabled);
   }

   public byte[] toBytes() {
      return this.currentRecords().toByteArray();
   }

   public HashSet getNewIds() {
      return this.newIds;
   }

   public HashSet getFlaggedIds() {
      return this.flaggedIds;
   }
}
