/*
 * Tracks edits to an AdwarePolicy. The original message stays in config while snapshot is an
 * editable builder copy that setState changes, and changed records whether the edited status
 * differs from the original. rollback makes the edited builder the new baseline and then runs
 * reset, which drops pending edits and empties the four HashSets; the getters hand out those live
 * sets for callers to fill.
 */
package com.zenralix.security.service.core.sdk.model;

import com.google.protobuf.InvalidProtocolBufferException;
import com.zenralix.security.service.core.proto.AdwarePolicy;
import com.zenralix.security.service.core.proto.AdwarePolicyBuilder;
import com.zenralix.security.service.core.proto.AdwareStatus;

import java.util.HashSet;

public class PolicyState {
   private AdwarePolicy config;
   private boolean changed;
   private AdwarePolicyBuilder snapshot;
   private HashSet allowSet;
   private HashSet denySet;
   private HashSet promptSet;
   private HashSet ignoreSet;

   public PolicyState(AdwarePolicy policy) {
      this.config = policy;
      this.snapshot = policy.toBuilder();
      this.allowSet = new HashSet();
      this.denySet = new HashSet();
      this.promptSet = new HashSet();
      this.ignoreSet = new HashSet();
   }

   public PolicyState(byte[] data) throws InvalidProtocolBufferException {
      this(AdwarePolicy.parseFrom(data));
   }

   public void reset() {
      this.snapshot = this.config.toBuilder();
      this.changed = false;
      this.allowSet.clear();
      this.denySet.clear();
      this.promptSet.clear();
      this.ignoreSet.clear();
   }

   public void setState(AdwareStatus status) {
      this.snapshot.setStatus(status);
      // changed is measured against config, not the previous edit, so setting the status back to
      // the original value clears it again.
      this.changed = status != this.config.getStatus();
   }

   public void rollback() {
      // config must be rebuilt before reset copies it back into snapshot; in the other order the
      // edits would be discarded instead of kept.
      this.config = this.snapshot.build();
      this.reset();
   }

   public AdwarePolicy getCurrentConfig() {
      return this.snapshot.build();
   }

   public byte[] toBytes() {
      return this.getCurrentConfig().toByteArray();
   }

   public boolean isChanged() {
      return this.changed;
   }

   public HashSet getAllowSet() {
      return this.allowSet;
   }

   public HashSet getDenySet() {
      return this.denySet;
   }

   public HashSet getPromptSet() {
      return this.promptSet;
   }

   public HashSet getIgnoreSet() {
      return this.ignoreSet;
   }
}
