/*
 * Holds thirteen int settings and a string-to-int map in public final fields, set once through the
 * nested builder do_. The builder's setters write into differently named fields, and the
 * constructor remaps four of those again, so gu is the only setter whose value ends up in the vs
 * field of the same name. do__4 copies a mediation ad slot into a new vs, and do__5 wraps a vs in
 * an internal do_; both return null when given null.
 */
package com.bytedance.msdk.api.o.do_.s;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class vs {

    public final int do__4;
    public final int bh;
    public final int p;
    public final int o;
    public final int x;
    public final int gu;
    public final int s;
    public final int r;
    public final Map<String, Integer> f;
    public final int y;
    public final int td;
    public final int vs;
    public final int d;
    public final int yj;

    protected vs(do_ builder) {
        // 构建器中 td、vs、d、y 的取值分别落到本类的 y、td、vs、d 上
        do__4 = builder.do__4;
        bh = builder.bh;
        p = builder.p;
        o = builder.o;
        x = builder.x;
        gu = builder.gu;
        s = builder.s;
        r = builder.r;
        // Takes the builder's map object itself, not a copy; the builder's do__5 installs a new
        // map rather than changing the old one, so a vs built earlier keeps its entries.
        f = builder.f;
        // Trace: calling p(5) on the builder sets builder.td to 5, and this line copies it into y.
        y = builder.td;
        td = builder.vs;
        vs = builder.d;
        d = builder.y;
        yj = builder.yj;
    }

    /**
     * 由聚合广告位配置创建实例，传入为空时返回null
     */
    public static vs do__4(com.bytedance.sdk.openadsdk.mediation.ad.do_.bh.do_.o mediationAdSlot) {
        if (mediationAdSlot != null) {
            do_ adConfigBuilder = new do_(mediationAdSlot.do__4());
            // The setter chosen for each slot getter and the constructor's remapping cancel out,
            // so each value lands in the vs field named like the getter: slot.o() goes through
            // td() into builder.o and then into vs.o. The map from slot.yj() becomes f, and vs.yj
            // is left at 0.
            adConfigBuilder.do__4(mediationAdSlot.bh())
                    .td(mediationAdSlot.o())
                    .y(mediationAdSlot.p())
                    .p(mediationAdSlot.y())
                    .o(mediationAdSlot.td())
                    .x(mediationAdSlot.vs())
                    .gu(mediationAdSlot.gu())
                    .r(mediationAdSlot.s())
                    .vs(mediationAdSlot.x())
                    .bh(mediationAdSlot.d())
                    .s(mediationAdSlot.r())
                    .do__5(mediationAdSlot.yj());
            return adConfigBuilder.do__6();
        }
        return null;
    }

    /**
     * 转换为内部使用的配置对象，传入为空时返回null
     */
    public static com.bytedance.msdk.do_.o.bh.do_ do__5(vs adConfig) {
        if (adConfig != null) {
            return new com.bytedance.msdk.do_.o.bh.do_(adConfig);
        }
        return null;
    }

    /**
     * Setters return this, so calls chain in any order; repeating a setter keeps only the last
     * value, and each do__6 call builds a separate vs from the current fields.
     */
    public static class do_ {

        protected int bh;
        protected int d;
        protected int gu;
        protected int o;
        protected int p;
        protected int r;
        protected int s;
        protected int td;
        protected int vs;
        protected int x;
        protected int y;
        /**
         * No setter writes yj, so a vs built through this builder gets 0 for yj unless a subclass
         * assigns this protected field.
         */
        protected int yj;
        /**
         * The constructor replaces this empty map with a new HashMap, so a vs from a fresh builder
         * gets a mutable, empty map even if do__5 is never called.
         */
        protected Map<String, Integer> f = Collections.emptyMap();
        protected int do__4;

        public do_(int value) {
            this.do__4 = value;
            f = new HashMap<>();
        }

        /**
         * Writes bh, not do__4; do__4 comes only from the constructor argument.
         */
        public do_ do__4(int value) {
            this.bh = value;
            return this;
        }

        public do_ bh(int value) {
            this.y = value;
            return this;
        }

        public do_ p(int value) {
            this.td = value;
            return this;
        }

        public do_ o(int value) {
            this.vs = value;
            return this;
        }

        public do_ x(int value) {
            this.d = value;
            return this;
        }

        public do_ gu(int value) {
            this.gu = value;
            return this;
        }

        public do_ s(int value) {
            this.r = value;
            return this;
        }

        public do_ r(int value) {
            this.s = value;
            return this;
        }

        public do_ y(int value) {
            this.p = value;
            return this;
        }

        public do_ td(int value) {
            this.o = value;
            return this;
        }

        public do_ vs(int value) {
            this.x = value;
            return this;
        }

        public do_ do__5(Map<String, Integer> map) {
            // Copies the argument, so later changes to the caller's map do not reach the builder;
            // a null argument makes the HashMap constructor throw NullPointerException.
            this.f = new HashMap<>(map);
            return this;
        }

        public vs do__6() {
            return new vs(this);
        }
    }
}
