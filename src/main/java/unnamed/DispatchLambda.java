/*
 * Adapts many different callbacks to one Function1. Each instance stores a kind byte and up to
 * three captured objects, and invoke switches on the kind to choose the branch that casts those
 * objects and the argument to the types that branch expects. The branches cover lifecycle and
 * disposable effects, building a widget action message, drawing and placing layout pieces, feeding
 * animation frames into scrollers, text field updates and highlights, semantics actions, a memo
 * query over an SQLite connection, snapshot scope lookups, a timer, and channel cleanup. The
 * fields never change after construction, so any state kept between calls lives in the captured
 * objects, such as Ref holders, MutableState values and lists. Kinds 0 through 28 each have their
 * own branch, and every other byte value runs the default branch.
 */
package unnamed;

import android.app.RemoteAction;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcel;
import android.view.View;
import android.view.textclassifier.TextClassification;
import android.widget.VideoView;

import androidx.compose.foundation.gestures.Orientation;
import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.material3.DrawerState;
import androidx.compose.material3.DrawerValue;
import androidx.compose.material3.TooltipState;
import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsPropertiesKt;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import androidx.core.os.BundleKt;
import androidx.glance.action.ActionParameters;
import androidx.glance.appwidget.AppWidgetId;
import androidx.glance.appwidget.action.ActionCallbackBroadcastReceiver;
import androidx.lifecycle.LifecycleOwner;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import com.google.protobuf.ByteString;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.ExceptionsKt;
import kotlinx.coroutines.Job;

import java.io.File;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Only the constructors and their callers keep kind matched to the types stored in first, second
 * and third. A wrong pairing shows up as a ClassCastException when invoke runs.
 */
public final class DispatchLambda implements Function1 {
   /**
    * Selects the branch of invoke. Each constructor sets it exactly once.
    */
   public final byte kind;
   /**
    * The meaning of first, second and third depends on kind. Each branch casts them to the types
    * it needs, and some constructors fill them in a different order from their parameters.
    */
   public final Object first;
   public final Object second;
   public final Object third;

   /**
    * Builds kind 8. The y45 argument is not stored. The Job is the third parameter but goes into
    * second, which is where case 8 reads it.
    */
   public DispatchLambda(mh0 scrollState, y45 ignored, Job continuation, f34 scrollScope) {
      this.kind = 8;
      this.first = scrollState;
      this.second = continuation;
      this.third = scrollScope;
   }

   /**
    * The value for third is passed before the value for second, the reverse of the order the
    * fields are declared in, so callers must pass them in that order. The boolean is not stored;
    * it only tells this signature apart from the four-argument one.
    */
   public DispatchLambda(byte kind, Object first, Object third, Object second, boolean marker) {
      this.kind = kind;
      this.first = first;
      this.third = third;
      this.second = second;
   }

   /**
    * Builds kind 6. The callback goes into second and valueState into first, which matches how
    * case 6 reads them.
    */
   public DispatchLambda(Function1 onValueChange, MutableState valueState, MutableState textState) {
      this.kind = 6;
      this.second = onValueChange;
      this.first = valueState;
      this.third = textState;
   }

   /**
    * Builds kind 10. The xn0 argument is discarded.
    */
   public DispatchLambda(Ref.FloatRef previousValue, o24 scroller, Ref.FloatRef velocity, xn0 ignored) {
      this.kind = 10;
      this.first = previousValue;
      this.second = scroller;
      this.third = velocity;
   }

   /**
    * Builds kind 27. The fp argument is not stored, and that branch never reads its own argument
    * either.
    */
   public DispatchLambda(ay4 timer, zx4 request, fp ignored, cv1 callback) {
      this.kind = 27;
      this.first = timer;
      this.second = request;
      this.third = callback;
   }

   /**
    * General form, with the fields in the same order as the parameters.
    */
   public DispatchLambda(Object first, Object second, Object third, byte kind) {
      this.kind = kind;
      this.first = first;
      this.second = second;
      this.third = third;
   }

   /**
    * Dispatches on kind. Each branch casts the captured fields and arg, then returns what its
    * caller expects. That is usually Unit.INSTANCE, but some kinds return an effect result, a
    * traversal action, a Boolean, a view or a Memo, and several return null on some paths.
    */
   @Override
   public final Object invoke(Object arg) {
      byte kind = this.kind;
      // Only case 8 uses this, flipping it to -1 when scrollState.y is false.
      float direction = 1.0F;
      // Stays null unless a branch sets it. Cases 25 and 27 return it, so their error paths return
      // null.
      Object result = null;
      switch(kind) {
         case 0:
            {
               LifecycleOwner owner = (LifecycleOwner)this.first;
               Function1 onEvent = (Function1)this.second;
               Function0 onDispose = (Function0)this.third;
               DisposableEffectScope effectScope = (DisposableEffectScope)arg;
               // onEvent is handed to k2 and is not called directly in this branch. effectScope is
               // not read.
               k2 observer = new k2(onEvent, (byte)0);
               // The observer is registered on the owner's lifecycle, and the returned l2 holds it
               // together with onDispose and owner.
               owner.getLifecycle().addObserver(observer);
               return new l2(onDispose, owner, observer, (byte)0);
            }
         case 1:
            {
               String actionClass = (String)this.first;
               AppWidgetId glanceId = (AppWidgetId)this.second;
               ActionParameters parameters = (ActionParameters)this.third;
               // The outer builder receives the finished message through D at the end. The branch
               // itself returns Unit, so its caller sees the result only through the builder.
               yh1 builder = (x12)arg;
               int receiverCode = ActionCallbackBroadcastReceiver.$stable;
               // Each setter below is preceded by e() on the same builder. c() then produces the
               // h22 that is handed to the outer builder.
               yh1 messageBuilder = h22.q();
               messageBuilder.e();
               ((h22)messageBuilder.j).t(actionClass);
               int appWidgetId = glanceId.getAppWidgetId();
               messageBuilder.e();
               ((h22)messageBuilder.j).s(appWidgetId);
               // Parameters are read through an unmodifiable view and copied into a Pair list
               // sized to the map. An empty parameter map still yields an empty inner bundle under
               // the fixed key below.
               Map map = Collections.unmodifiableMap(parameters.asMap());
               ArrayList params = new ArrayList<>(map.size());
               for (Map.Entry entry : (Set<Map.Entry>)map.entrySet()) {
                  ActionParameters.Key key = (ActionParameters.Key)entry.getKey();
                  Object value = entry.getValue();
                  // Each parameter is keyed by the name in its key, so two keys with the same
                  // name end up under one bundle key.
                  String name = key.getName();
                  params.add(new Pair(name, value));
               }
               // The inner bundle is nested under one fixed key, so the marshalled bytes always
               // hold an outer bundle with a single entry.
               Pair[] pairs = new Pair[1];
               Pair[] data = (Pair[])params.toArray(new Pair[0]);
               Bundle bundle1 = BundleKt.bundleOf(Arrays.copyOf(data, data.length));
               pairs[0] = new Pair("ActionCallbackBroadcastReceiver:parameters", bundle1);
               Bundle parametersBundle = BundleKt.bundleOf(pairs);
               // The bundle is flattened to bytes through a Parcel. recycle runs after marshall,
               // and the byte array stays usable because marshall has already returned it.
               Parcel parcel = Parcel.obtain();
               parametersBundle.writeToParcel(parcel, 0);

               byte[] bytes = parcel.marshall();
               parcel.recycle();

               // copyFrom takes the whole array, from 0 to its length, into the ByteString that is
               // set on the message.
               ByteString bs = ByteString.copyFrom(bytes, 0, bytes.length);
               messageBuilder.e();
               ((h22)messageBuilder.j).r(bs);
               h22 message = (h22)messageBuilder.c();
               builder.e();
               ((k22)builder.j).D(message);

               return Unit.INSTANCE;
            }
         case 2:
            {
               qh holder = (m85)this.first;
               h12 layoutNode = (h12)this.second;
               View view = (m85)this.third;
               u30 canvasHolder = ((mx0)arg).K().z();
               // A visibility of 8, which is View.GONE, skips drawing entirely.
               if (holder.j.getVisibility() != 8) {
                  // holder.G is true only while the view draws, and is set back to false
                  // afterwards.
                  holder.G = true;
                  db3 owner = layoutNode.w;
                  vb root;
                  // The view is drawn only when the layout node's w is a vb. Any other owner, or
                  // null, leaves the canvas untouched.
                  if (owner instanceof vb) {
                     root = (vb)owner;
                  } else {
                     root = null;
                  }

                  if (root != null) {
                     Canvas canvas = db.a(canvasHolder);
                     root.getAndroidViewsHandler$ui();
                     view.draw(canvas);
                  }

                  holder.G = false;
               }
               return Unit.INSTANCE;
            }
         case 3:
            {
               fi node = (fi)this.first;
               qu1 sizeSource = (qu1)this.second;
               lk3 placeable = (lk3)this.third;
               kk3 placementScope = (kk3)arg;
               // Placement happens only when the scope reports coordinates through b(). When b()
               // is null, the placeable is not placed in this call.
               if (placementScope.b() != null) {
                  Function1 offsetBlock = node.x;
                  long size = sizeSource.e();
                  // node.x computes the offset from the current size wrapped in mu1. The offset is
                  // added to the position of the node's coordinates relative to the parent, and
                  // kk3.j places the placeable there.
                  long offset = ((mu1)offsetBlock.invoke(new mu1(size))).a;
                  m02 coordinates = node.y.i.d(placementScope);
                  m02 parentCoordinates = placementScope.b();
                  kk3.j(placementScope, placeable, mu1.b(offset, ud0.I(coordinates.s(parentCoordinates, 0L))));
               }
               return Unit.INSTANCE;
            }
         case 4:
            {
               Ref.FloatRef previousValue = (Ref.FloatRef)this.first;
               mz4 scroller = (mz4)this.second;
               Ref.FloatRef velocity = (Ref.FloatRef)this.third;
               qj animation = (qj)arg;
               // delta is how far the animated value moved since the last frame. previousValue is
               // updated after the scroll, so the next frame measures from this one.
               float delta = ((Number)animation.e.getValue()).floatValue() - previousValue.element;
               float before = scroller.c.g();
               scroller.b(before + delta);
               // Consumption is the change in scroller.c.g(), not a return value. For example, the
               // value moves from 100 to 130, so delta is 30. If the scroller only moves from 50
               // to 70, consumed is 20, and the 10 left over exceeds 0.5, so animation.a() is
               // called.
               float consumed = Math.abs(before - scroller.c.g());
               previousValue.element = ((Number)animation.e.getValue()).floatValue();
               // velocity is overwritten every frame, so after the animation ends it holds the
               // last frame's velocity for whoever owns the Ref.
               velocity.element = ((Number)animation.b()).floatValue();
               if (Math.abs(delta - consumed) > 0.5F) {
                  animation.a();
               }
               return Unit.INSTANCE;
            }
         case 5:
            {
               lk3 badge = (lk3)this.first;
               jr0 density = (cl2)this.second;
               lk3 anchor = (lk3)this.third;
               kk3 placementScope = (kk3)arg;
               // A badge wider than density.e0(kc.h) gets the larger offsets, 12 horizontally and
               // 14 vertically. Otherwise both offsets are 6.
               boolean large = badge.i > density.e0(kc.h);
               float horizontalOffset = large ? 12.0F : 6.0F;
               float verticalOffset = large ? 14.0F : 6.0F;
               // The anchor is placed first at 0,0, and the badge is positioned relative to it.
               kk3.m(placementScope, anchor, 0, 0);
               // left is the anchor width minus the scaled horizontal offset, capped at the bound
               // from placementScope.a minus the badge width. For anchor.i of 100 and e0(12) of
               // 24, left is 76 unless that bound is smaller.
               int left = Math.min(anchor.i - density.e0(horizontalOffset), (int)placementScope.a(tf5.b, Float.POSITIVE_INFINITY) - badge.i);
               int negativeHeight = -badge.j;
               // The badge's top is the scaled vertical offset minus the badge height. It is
               // raised to the bound from placementScope.a, which defaults to negative infinity,
               // if it would fall below that.
               kk3.m(placementScope, badge, left, Math.max(density.e0(verticalOffset) + negativeHeight, (int)placementScope.a(tf5.a, Float.NEGATIVE_INFINITY)));
               return Unit.INSTANCE;
            }
         case 6:
            {
               Function1 onValueChange = (Function1)this.second;
               MutableState valueState = (MutableState)this.first;
               MutableState textState = (MutableState)this.third;
               eu4 newValue = (eu4)arg;
               // The full value is stored on every call, selection-only changes included.
               valueState.setValue(newValue);
               boolean unchanged = wv1.e((String)textState.getValue(), newValue.a.j);
               dk text = newValue.a;
               textState.setValue(text.j);
               // onValueChange fires only when the text differs from what textState held. A change
               // from "ab" to "ab" that only moves the selection stores the value but skips the
               // callback.
               if (!unchanged) {
                  onValueChange.invoke(text.j);
               }

               return Unit.INSTANCE;
            }
         case 7:
            {
               String label = (String)this.first;
               CoroutineScope scope = (CoroutineScope)this.second;
               TooltipState state = (TooltipState)this.third;
               SemanticsPropertyReceiver semantics = (SemanticsPropertyReceiver)arg;
               // The long-click semantics action carries label and an h2 built from scope and
               // state. Nothing else in semantics is set here.
               h2 action = new h2(scope, state, (byte)12);
               semantics.set(SemanticsActions.INSTANCE.getOnLongClick(), new AccessibilityAction(label, action));
               return Unit.INSTANCE;
            }
         case 8:
            {
               mh0 scrollState = (mh0)this.first;
               Job continuation = (Job)this.second;
               f34 scrollScope = (f34)this.third;
               float delta = (Float)arg;
               if (!scrollState.y) {
                  direction = -1.0F;
               }
               // With scrollState.y false, a delta of 10 becomes -10 before it reaches the scroll
               // logic. The applied amount is multiplied by -1 again, so it is compared in the
               // caller's sign.
               float directedDelta = direction * delta;
               h34 scrollLogic = scrollState.x;
               long offset = scrollLogic.f(scrollLogic.i(directedDelta));
               h34 dispatcher = scrollScope.a;
               // dispatcher.d receives dispatcher.k, the offset and 1. Its return is turned back
               // into a float through f and h on the same scroll logic.
               float deltaApplied = scrollLogic.h(scrollLogic.f(dispatcher.d(dispatcher.k, offset, 1))) * direction;
               // If less than the requested amount was consumed, for example 6 of 10, continuation
               // is cancelled with a CancellationException naming both numbers. A full consumption
               // leaves the job running.
               if (Math.abs(deltaApplied) < Math.abs(delta)) {
                  continuation.cancel(ExceptionsKt.CancellationException("Scroll animation cancelled because scroll was not consumed (" + deltaApplied + " < "
                        + delta + ")", null));
               }

               return Unit.INSTANCE;
            }
         case 9:
            {
               z72 state = (z72)this.first;
               eu4 value = (eu4)this.second;
               u63 offsetMapping = (u63)this.third;
               mx0 drawScope = (mx0)arg;
               // Nothing is drawn until the state has a layout result.
               wu4 layoutResult = state.d();
               if (layoutResult != null) {
                  u30 canvas = drawScope.K().z();
                  long composition = ((fv4)state.A.getValue()).a;
                  long preedit = ((fv4)state.B.getValue()).a;
                  vu4 textLayout = layoutResult.a;
                  je paint = state.y;
                  long highlightColor = state.z;
                  // At most one range is highlighted per draw. The composition range comes first,
                  // then the preedit range, and the selection only when neither of those is set.
                  if (!fv4.d(composition)) {
                     paint.l(highlightColor);
                     // Range ends are moved through offsetMapping.v before drawing. A range whose
                     // mapped start equals its mapped end draws nothing.
                     int compositionStart = offsetMapping.v(fv4.g(composition));
                     int compositionEnd = offsetMapping.v(fv4.f(composition));
                     if (compositionStart != compositionEnd) {
                        canvas.h(textLayout.j(compositionStart, compositionEnd), paint);
                     }
                  } else if (!fv4.d(preedit)) {
                     // A text colour value of 16 is treated as absent and falls back to t80.b. The
                     // paint is then set from t80.b given t80.c of that colour times 0.2 and the
                     // colour itself.
                     long textColorValue = textLayout.a.b.b();
                     t80 textColor = new t80(textColorValue);
                     if (textColorValue == 16L) {
                        textColor = null;
                     }
                     long color;
                     if (textColor != null) {
                        color = textColor.a;
                     } else {
                        color = t80.b;
                     }

                     paint.l(t80.b(t80.c(color) * 0.2F, color));
                     int preeditStart = offsetMapping.v(fv4.g(preedit));
                     int preeditEnd = offsetMapping.v(fv4.f(preedit));
                     if (preeditStart != preeditEnd) {
                        canvas.h(textLayout.j(preeditStart, preeditEnd), paint);
                     }
                  } else if (!fv4.d(value.b)) {
                     paint.l(highlightColor);
                     long selection = value.b;
                     int selectionStart = offsetMapping.v(fv4.g(selection));
                     int selectionEnd = offsetMapping.v(fv4.f(selection));
                     if (selectionStart != selectionEnd) {
                        canvas.h(textLayout.j(selectionStart, selectionEnd), paint);
                     }
                  }

                  // rm3.B runs after whichever highlight was drawn, and also when none was.
                  rm3.B(canvas, textLayout);
               }
               return Unit.INSTANCE;
            }
         case 10:
            {
               Ref.FloatRef previousValue = (Ref.FloatRef)this.first;
               o24 scroller = (o24)this.second;
               Ref.FloatRef velocity = (Ref.FloatRef)this.third;
               qj animation = (qj)arg;
               float delta = ((Number)animation.e.getValue()).floatValue() - previousValue.element;
               // Unlike case 4, the consumed amount is the return value of scroller.b. A gap of
               // more than 0.5 between offered and consumed, such as 30 offered and 29 consumed,
               // calls animation.a().
               float consumed = scroller.b(delta);
               previousValue.element = ((Number)animation.e.getValue()).floatValue();
               velocity.element = ((Number)animation.b()).floatValue();
               if (Math.abs(delta - consumed) > 0.5F) {
                  animation.a();
               }
               return Unit.INSTANCE;
            }
         case 11:
            {
               sp4 menuState = (sp4)this.first;
               Context context = (Context)this.second;
               fq4 menuScope = (fq4)this.third;
               ei0 listScope = (ei0)arg;
               // Rows are added in list order. Entries of a type not checked below add nothing.
               List items = menuState.a;
               int size = items.size();
               for (int i = 0; i < size; ++i) {
                  rp4 entry = (rp4)items.get(i);
                  if (entry instanceof zp4) {
                     zp4 defaultRow = (zp4)entry;
                     x defaultRowKey = new x(defaultRow, (byte)10);
                     ec0 defaultRowIcon;
                     // A default row gets an icon only when its c is non-zero.
                     if (defaultRow.c == 0) {
                        defaultRowIcon = null;
                     } else {
                        defaultRowIcon = new ec0(-1930700965, true, new qp0(defaultRow, (byte)0));
                     }

                     ei0.b(listScope, defaultRowKey, defaultRowIcon, new h2(defaultRow, menuScope, (byte)19), 6);
                  } else if (entry instanceof gq4) {
                     // Remote rows are added only on API level 28 or later, and only with a
                     // non-null context. Otherwise they are dropped without any report.
                     if (Build.VERSION.SDK_INT >= 28) {
                        gq4 remoteRow = (gq4)entry;
                        if (context != null) {
                           int actionIndex = remoteRow.c;
                           TextClassification classification = remoteRow.b;
                           Drawable drawable = remoteRow.d;
                           // A negative actionIndex adds a row for the classification itself. Any
                           // other index picks that RemoteAction from classification.getActions(),
                           // and an index past the end throws from List.get.
                           if (actionIndex < 0) {
                              wt3 remoteRowKey = new wt3(classification, (byte)12);
                              ec0 remoteRowIcon;
                              if (drawable != null) {
                                 remoteRowIcon = new ec0(-1123224187, true, new yp4(drawable, (byte)0));
                              } else {
                                 remoteRowIcon = null;
                              }

                              ei0.b(listScope, remoteRowKey, remoteRowIcon, new x94(context, classification, (byte)4), 6);
                           } else {
                              RemoteAction remoteAction = (RemoteAction)classification.getActions().get(actionIndex);
                              wt3 remoteActionKey = new wt3(remoteAction, (byte)13);
                              ec0 remoteActionIcon;
                              if (drawable != null) {
                                 remoteActionIcon = new ec0(1106162332, true, new yp4(drawable, (byte)1));
                              } else {
                                 remoteActionIcon = null;
                              }

                              ei0.b(listScope, remoteActionKey, remoteActionIcon, new b04(remoteAction, (byte)18), 6);
                           }
                        }
                     }
                  } else if (entry instanceof eq4) {
                     // Entries of type eq4 add wv1.i straight to listScope.a instead of going
                     // through ei0.b.
                     listScope.a.add(wv1.i);
                  }
               }

               return Unit.INSTANCE;
            }
         case 12:
            {
               ag3 saver = (ag3)this.first;
               rw4 restoredState = (rw4)this.second;
               dk1 mapper = (dk1)this.third;
               List values = (List)arg;
               // Each value is converted through mapper.k and cast to sw4. The output keeps input
               // order, and an empty input gives an empty list inside the vp0.
               ArrayList mapped = new ArrayList<>(values.size());
               int size = values.size();
               for (int i = 0; i < size; ++i) {
                  Object value = values.get(i);
                  Object item = ((Function1)mapper.k).invoke(value);
                  mapped.add((sw4)item);
               }

               return new vp0(mapped, saver, restoredState);
            }
         case 13:
            {
               uu registry = (uu)this.first;
               String key = (String)this.second;
               Job job = (Job)this.third;
               Throwable cause = (Throwable)arg;
               // The lookup and the removal both happen while holding registry.m, so no other code
               // locking it can change the map between them. The job is compared by identity, and
               // cause is not read.
               synchronized (registry.m) {
                  // only drop the entry if it still belongs to this job
                  if (((LinkedHashMap)registry.l).get(key) == job) {
                     ((LinkedHashMap)registry.l).remove(key);
                  }
               }
               return Unit.INSTANCE;
            }
         case 14:
            {
               dg4 stack = (dg4)this.first;
               b13 currentParentNode = (b13)this.second;
               qs0 applier = (qs0)this.third;
               DisposableEffectScope effectScope = (DisposableEffectScope)arg;
               // The node is pushed before the result is built, so the returned l2 gets the same
               // stack that now holds it.
               stack.add(currentParentNode);
               return new l2(applier, currentParentNode, stack, (byte)2);
            }
         case 15:
            {
               kv0 startEvent = (kv0)this.first;
               rv0 rootNode = (rv0)this.second;
               Ref.BooleanRef anyAccepted = (Ref.BooleanRef)this.third;
               rv0 node = (rv0)arg;
               v05 traversalAction;
               // A node with v false is skipped together with its whole subtree. Every other node
               // is offered the start event.
               if (!node.v) {
                  traversalAction = v05.SkipSubtreeAndContinueTraversal;
               } else {
                  // ms1.c is called when y is already set, and y is then overwritten by the result
                  // below either way.
                  if (node.y != null) {
                     ms1.c("DragAndDropTarget self reference must be null at the start of a drag and drop session");
                  }

                  Function1 onStart = node.w;
                  sv0 dragAndDropTarget;
                  if (onStart != null) {
                     // The return value of onStart decides acceptance. Null, or a node without
                     // onStart, means the node declines.
                     dragAndDropTarget = (sv0)onStart.invoke(startEvent);
                  } else {
                     dragAndDropTarget = null;
                  }
                  node.y = dragAndDropTarget;

                  // Nodes that accept are added to the drag-and-drop manager found from rootNode.
                  boolean acceptable = dragAndDropTarget != null;
                  if (acceptable) {
                     ((fd)((vb)qa0.Y(rootNode)).getDragAndDropManager()).b.add(node);
                  }

                  // The flag only goes from false to true, so once any node accepts, it stays true
                  // for the rest of the traversal.
                  anyAccepted.element = anyAccepted.element || acceptable;
                  traversalAction = v05.ContinueTraversal;
               }

               return traversalAction;
            }
         case 16:
            {
               xw0 onStopped = (xw0)this.first;
               dx0 node = (dx0)this.second;
               Orientation orientation = (Orientation)this.third;
               long velocity = ((aw0)arg).a;
               long adjustedVelocity;
               // When node.V is set, r63.g scales the velocity by -1; otherwise it scales it by 1.
               if (node.V) {
                  adjustedVelocity = r63.g(-1.0F, velocity);
               } else {
                  adjustedVelocity = r63.g(1.0F, velocity);
               }
               // Vertical takes the low 32 bits of the packed value, and any other orientation
               // takes the high 32 bits. Those bits are read as a float and passed to onStopped.a.
               onStopped.a(Float.intBitsToFloat((int)(orientation == Orientation.Vertical ? adjustedVelocity & 0xffffffffL : adjustedVelocity >> 32)));

               return Unit.INSTANCE;
            }
         case 17:
            {
               lc1 source = (lc1)this.first;
               vb1 focusOwner = (vb1)this.third;
               Function1 onFound = (Function1)this.second;
               lc1 destination = (lc1)arg;
               boolean handled;
               // Landing back on the source yields false without calling onFound.
               if (wv1.e(destination, source)) {
                  handled = false;
               } else {
                  // Landing on focusOwner.c reports through e31.n and returns null instead of a
                  // Boolean.
                  if (wv1.e(destination, focusOwner.c)) {
                     e31.n("Focus search landed at the root.");
                     return null;
                  }
                  // For any other destination, onFound's Boolean is the result.
                  handled = (Boolean)onFound.invoke(destination);
               }
               return handled;
            }
         case 18:
            {
               LifecycleOwner owner = (LifecycleOwner)this.first;
               w82 lifecycleState = (w82)this.third;
               Function1 onChange = (Function1)this.second;
               DisposableEffectScope effectScope = (DisposableEffectScope)arg;
               // holder is shared by the observer and the returned l2, so whatever the observer
               // stores there is visible to the l2 later.
               Ref.ObjectRef holder = new Ref.ObjectRef();
               k82 observer = new k82(lifecycleState, holder, onChange);
               owner.getLifecycle().addObserver(observer);
               return new l2(owner, observer, holder, (byte)3);
            }
         case 19:
            {
               File file = (File)this.first;
               Function0 onFinished = (Function0)this.third;
               MutableState viewState = (MutableState)this.second;
               Context ctx = (Context)arg;

               VideoView videoView = new VideoView(ctx);

               // The tag holds the file's absolute path, and the view plays a file URI of the same
               // file.
               videoView.setTag(file.getAbsolutePath());
               videoView.setVideoURI(Uri.fromFile(file));

               // Completion and error both reach onFinished, each through its own listener object.
               videoView.setOnPreparedListener(new VideoPreparedListener(videoView));
               videoView.setOnCompletionListener(new VideoCompletionListener(onFinished));
               videoView.setOnErrorListener(new VideoErrorListener(onFinished));
               // The view is published in viewState before it is returned to the caller.
               viewState.setValue(videoView);

               return videoView;
            }
         case 20:
            {
               CoroutineScope scope = (CoroutineScope)this.first;
               MutableIntState counter = (MutableIntState)this.second;
               ol2 target = (ol2)this.third;
               r63 offset = (r63)arg;

               // The counter rises on every call, before the coroutine is launched, so it counts
               // requests rather than finished work.
               counter.setIntValue(counter.getIntValue() + 1);
               // a25.C receives scope, a c52 built from target and offset, and 3 as its last
               // argument.
               a25.C(scope, null, null, new c52(target, offset, null, (byte)5), 3);
               return Unit.INSTANCE;
            }
         case 21:
            {
               String remoteId = (String)this.first;
               String accountKey = (String)this.second;
               ResourceRepository repository = (ResourceRepository)this.third;
               SQLiteConnection connection = (SQLiteConnection)arg;

               // remoteId and accountKey are bound as text parameters 1 and 2. Only the first
               // matching row is read.
               String sql = "SELECT * FROM memos WHERE remoteId = ? AND accountKey = ?";

               SQLiteStatement statement = connection.prepare(sql);

               Memo memo;
               try {
                  statement.bindText(1, remoteId);
                  statement.bindText(2, accountKey);

                  // Columns are looked up by name once, before stepping, so the reads below use
                  // these fixed indexes.
                  int _cursorIndexOfIdentifier = ResultHelper.getColumnIndex(statement, "identifier");
                  int _cursorIndexOfRemoteId = ResultHelper.getColumnIndex(statement, "remoteId");
                  int _cursorIndexOfAccountKey = ResultHelper.getColumnIndex(statement, "accountKey");
                  int _cursorIndexOfContent = ResultHelper.getColumnIndex(statement, "content");
                  int _cursorIndexOfDate = ResultHelper.getColumnIndex(statement, "date");
                  int _cursorIndexOfVisibility = ResultHelper.getColumnIndex(statement, "visibility");
                  int _cursorIndexOfPinned = ResultHelper.getColumnIndex(statement, "pinned");
                  int _cursorIndexOfArchived = ResultHelper.getColumnIndex(statement, "archived");
                  int _cursorIndexOfNeedsSync = ResultHelper.getColumnIndex(statement, "needsSync");
                  int _cursorIndexOfIsDeleted = ResultHelper.getColumnIndex(statement, "isDeleted");
                  int _cursorIndexOfLastModified = ResultHelper.getColumnIndex(statement, "lastModified");
                  int _cursorIndexOfLastSyncedAt = ResultHelper.getColumnIndex(statement, "lastSyncedAt");
                  int _cursorIndexOfLocationPlaceholder = ResultHelper.getColumnIndex(statement, "location_placeholder");
                  int _cursorIndexOfLocationLatitude = ResultHelper.getColumnIndex(statement, "location_latitude");
                  int _cursorIndexOfLocationLongitude = ResultHelper.getColumnIndex(statement, "location_longitude");
                  // When step() returns false, no row matched and the branch returns null.
                  if (statement.step()) {
                     String _tmpIdentifier = statement.getText(_cursorIndexOfIdentifier);
                     String _tmpRemoteId;
                     // remoteId, date, lastModified and lastSyncedAt are checked for SQL null.
                     // identifier, accountKey and content are read as text with no check.
                     if (statement.isNull(_cursorIndexOfRemoteId)) {
                        _tmpRemoteId = null;
                     } else {
                        _tmpRemoteId = statement.getText(_cursorIndexOfRemoteId);
                     }

                     String _tmpAccountKey = statement.getText(_cursorIndexOfAccountKey);
                     String _tmpContent = statement.getText(_cursorIndexOfContent);

                     Long _tmpDateTimestamp;
                     if (statement.isNull(_cursorIndexOfDate)) {
                        _tmpDateTimestamp = null;
                     } else {
                        _tmpDateTimestamp = statement.getLong(_cursorIndexOfDate);
                     }
                     // Both date and lastModified must come back non-null from
                     // CipherSuiteRegistry.fromEpochMillis, or an IllegalStateException ends the
                     // query. lastSyncedAt may stay null.
                     Instant _tmpDate = CipherSuiteRegistry.fromEpochMillis(_tmpDateTimestamp);
                     if (_tmpDate == null) {
                        throw new IllegalStateException("Expected NON-NULL 'java.time.Instant', but it was NULL.");
                     }
                     // visibility is read as text and passed through CipherSuiteRegistry.fromName.
                     Visibility _tmpVisibility = CipherSuiteRegistry.fromName(statement.getText(_cursorIndexOfVisibility));
                     // Flags are stored as integers. Any non-zero value reads as true, and 0 reads
                     // as false.
                     boolean _tmpPinned = (int) statement.getLong(_cursorIndexOfPinned) != 0;
                     boolean _tmpArchived = (int) statement.getLong(_cursorIndexOfArchived) != 0;
                     boolean _tmpNeedsSync = (int) statement.getLong(_cursorIndexOfNeedsSync) != 0;
                     boolean _tmpIsDeleted = (int) statement.getLong(_cursorIndexOfIsDeleted) != 0;

                     Long _tmpLastModifiedTimestamp;
                     if (statement.isNull(_cursorIndexOfLastModified)) {
                        _tmpLastModifiedTimestamp = null;
                     } else {
                        _tmpLastModifiedTimestamp = statement.getLong(_cursorIndexOfLastModified);
                     }
                     Instant _tmpLastModified = CipherSuiteRegistry.fromEpochMillis(_tmpLastModifiedTimestamp);
                     if (_tmpLastModified == null) {
                        throw new IllegalStateException("Expected NON-NULL 'java.time.Instant', but it was NULL.");
                     }

                     Long _tmpLastSyncedAtTimestamp;
                     if (statement.isNull(_cursorIndexOfLastSyncedAt)) {
                        _tmpLastSyncedAtTimestamp = null;
                     } else {
                        _tmpLastSyncedAtTimestamp = statement.getLong(_cursorIndexOfLastSyncedAt);
                     }
                     Instant _tmpLastSyncedAt = CipherSuiteRegistry.fromEpochMillis(_tmpLastSyncedAtTimestamp);
                     Location _tmpLocation;
                     // The location is null only when all three of its columns are null. If any
                     // one is set, a Location is built from all three, and a null latitude or
                     // longitude reads as 0.0 under SQLite's column conversion.
                     if (statement.isNull(_cursorIndexOfLocationPlaceholder) && statement.isNull(_cursorIndexOfLocationLatitude) && statement.isNull(_cursorIndexOfLocationLongitude)) {
                        _tmpLocation = null;
                     } else {
                        String _tmpLocation_placeholder = statement.getText(_cursorIndexOfLocationPlaceholder);
                        double _tmpLocation_latitude = statement.getDouble(_cursorIndexOfLocationLatitude);
                        double _tmpLocation_longitude = statement.getDouble(_cursorIndexOfLocationLongitude);
                        _tmpLocation = new Location(_tmpLocation_placeholder, _tmpLocation_latitude, _tmpLocation_longitude);
                     }

                     memo = new Memo(_tmpIdentifier, _tmpRemoteId, _tmpAccountKey, _tmpContent, _tmpDate, _tmpVisibility, _tmpPinned, _tmpArchived, _tmpNeedsSync, _tmpIsDeleted, _tmpLastModified, _tmpLastSyncedAt, _tmpLocation);
                  } else {
                     memo = null;
                  }
               } finally {
                  // The statement is closed in finally, so it is released on the null result and
                  // when the exceptions above are thrown.
                  statement.close();
               }

               return memo;
            }
         case 22:
            {
               Set changed = (Set)this.first;
               py2 observations = (py2)this.second;
               Ref.ObjectRef invalidated = (Ref.ObjectRef)this.third;
               // Only keys present in changed are looked up. Scopes are appended, so earlier
               // entries in invalidated.element are kept.
               if (changed.contains(arg)) {
                  // observations.b.g returns either a c03 that holds several scopes or a single
                  // r74.
                  Object scopes = observations.b.g(arg);
                  if (scopes != null) {
                     if (scopes instanceof c03) {
                        c03 scopeSet = (c03)scopes;
                        Object[] elements = scopeSet.b;
                        long[] ctrl = scopeSet.a;
                        // ctrl is read one long at a time, each covering eight slots whose
                        // elements sit at index i*8+j. j moves from the low byte upward, and a
                        // byte below 128 marks a slot whose element is added.
                        int last = ctrl.length - 2;
                        if (last >= 0) {
                           int i = 0;
                           while (true) {
                              long slot = ctrl[i];
                              // skip groups in which no slot is full
                              if ((~slot << 7 & slot & 0x8080808080808080L) != -9187201950435737472L) {
                                 // bits is 8 for every word before last and 7 for the word at
                                 // last. When i is below last, ~(i-last) is non-negative and
                                 // shifts down to 0. When i equals last, it is -1 and shifts down
                                 // to 1.
                                 int bits = 8 - (~(i - last) >>> 31);
                                 for (int j = 0; j < bits; j++) {
                                    if ((0xffL & slot) < 128L) {
                                       r74 scope = (r74)elements[(i << 3) + j];
                                       Object list = invalidated.element;
                                       // The list is created only on the first match, so
                                       // invalidated.element stays null when no scope matches.
                                       if (list == null) {
                                          list = new ArrayList<>();
                                          invalidated.element = list;
                                       }
                                       ((List)list).add(scope);
                                    }
                                    slot >>= 8;
                                 }
                                 // Only the final word reads fewer than 8 slots, so a short group
                                 // ends the scan.
                                 if (bits != 8) {
                                    break;
                                 }
                              }
                              if (i == last) {
                                 break;
                              }
                              i++;
                           }
                        }
                     } else {
                        r74 scope = (r74)scopes;
                        Object list = invalidated.element;
                        if (list == null) {
                           list = new ArrayList<>();
                           invalidated.element = list;
                        }
                        ((List)list).add(scope);
                     }
                  }
               }

               return Unit.INSTANCE;
            }
         case 23:
            {
               String title = (String)this.first;
               DrawerState drawerState = (DrawerState)this.second;
               CoroutineScope scope = (CoroutineScope)this.third;
               SemanticsPropertyReceiver semantics = (SemanticsPropertyReceiver)arg;
               // The pane title is set on every call. The dismiss action is added only while the
               // drawer is Open, so a closed drawer exposes no dismiss action.
               SemanticsPropertiesKt.setPaneTitle(semantics, title);
               if (drawerState.getCurrentValue() == DrawerValue.Open) {
                  lq onDismiss = new lq(drawerState, scope);
                  semantics.set(SemanticsActions.INSTANCE.getDismiss(), new AccessibilityAction(null, onDismiss));
               }

               return Unit.INSTANCE;
            }
         case 24:
            {
               pr4 indicatorSize = (pr4)this.first;
               rb3 padding = (rb3)this.second;
               j9 alignment = (j9)this.third;
               j12 drawScope = (j12)arg;
               long size = ((tc4)indicatorSize.get()).a;
               // size holds the width in its high 32 bits and the height in its low 32 bits. A
               // width of zero or less skips the clipping and just draws.
               float width = Float.intBitsToFloat((int)(size >> 32));
               if (width > 0.0F) {
                  float gap = drawScope.D(4.0F);
                  w30 drawContext = drawScope.i;
                  float startPadding = drawScope.D(padding.a(drawScope.getLayoutDirection()));
                  float endPadding = drawScope.D(padding.b(drawScope.getLayoutDirection()));
                  // start is where the alignment places the indicator inside the width left after
                  // both paddings, shifted right by the start padding.
                  float start = alignment.a(uk2.N(width),
                        uk2.N(Float.intBitsToFloat((int)(drawContext.f() >> 32)) - startPadding - endPadding),
                        drawScope.getLayoutDirection()) + startPadding;
                  float halfWidth = width / 2.0F;
                  float center = start + halfWidth;
                  // For example, take start 10, width 40 and a gap of 4: center is 30, left is 6
                  // and right is 54. With a total width of 50, right is clamped to 50. A negative
                  // left would be clamped to 0.
                  float left = center - halfWidth - gap;
                  float clipLeft = left < 0.0F ? 0.0F : left;
                  float right = center + halfWidth + gap;
                  float totalWidth = Float.intBitsToFloat((int)(drawContext.f() >> 32));
                  float clipRight = right > totalWidth ? totalWidth : right;
                  float height = Float.intBitsToFloat((int)(size & 0xffffffffL));
                  // The vertical extent is centred on zero, running from -height/2 to height/2.
                  float top = -height / 2.0F;
                  float bottom = height / 2.0F;
                  ho canvasContext = drawContext.j;
                  // aa3.v gets the saved previousSize in finally, so it runs even when
                  // drawScope.a() throws.
                  long previousSize = canvasContext.K();
                  canvasContext.z().l();
                  try {
                     ((c8)canvasContext.j).u(clipLeft, top, clipRight, bottom, 0);
                     drawScope.a();
                  } finally {
                     aa3.v(canvasContext, previousSize);
                  }
               } else {
                  drawScope.a();
               }
               return Unit.INSTANCE;
            }
         case 25:
            {
               h04 holder = (h04)this.first;
               Object key = this.second;
               m04 entry = (m04)this.third;
               DisposableEffectScope effectScope = (DisposableEffectScope)arg;
               b03 registeredKeys = holder.j;
               // Each key may be registered only once. A new key is removed from holder.i, stored
               // with its entry in holder.j and answered with an l2. A repeated key goes to nw1.g
               // with the message pieces, and the branch returns null.
               if (!registeredKeys.b(key)) {
                  holder.i.remove(key);
                  registeredKeys.n(key, entry);
                  result = new l2(holder, key, entry, (byte)5);
               } else {
                  nw1.g(key, " was used multiple times ", "Key ");
               }
               return result;
            }
         case 26:
            {
               px2 detector = (px2)this.first;
               d54 pass = (d54)this.second;
               Ref.BooleanRef consumed = (Ref.BooleanRef)this.third;
               km3 change = (km3)arg;
               // consumed is only ever set to true here, so across several changes it records
               // whether any one of them matched.
               if (detector.d(change.c, pass)) {
                  change.a();
                  consumed.element = true;
               }
               return Unit.INSTANCE;
            }
         case 27:
            {
               ay4 timer = (ay4)this.first;
               zx4 request = (zx4)this.second;
               cv1 callback = (cv1)this.third;
               // arg is not read. When qy0.c puts timer.a() below request.b, request.b is added to
               // the time left stored in timer.j before the callback is launched. Otherwise the
               // callback launches directly.
               if (qy0.c(timer.a(), request.b) < 0) {
                  long addTime = request.b;
                  AtomicReference timeLeftAtLastPause = timer.j;
                  update: while (true) {
                     Object current = timeLeftAtLastPause.get();
                     Long timeLeftBeforeAdd = (Long)current;
                     // A null stored value means the timer was never started, so e31.n is called
                     // and null is returned without launching. A duration not above zero, zero
                     // included, goes to e31.i instead.
                     if (timeLeftBeforeAdd != null) {
                        if (addTime > 0L) {
                           long before = timeLeftBeforeAdd;
                           // For a stored value of 5000 and qy0.d(addTime) of 2000, the new value
                           // is 7000.
                           Long timeLeftAfterAdd = qy0.d(addTime) + before;
                           do {
                              // The inner loop retries compareAndSet while timer.j still holds
                              // current. Once another thread changes it, the outer loop rereads
                              // the value and recomputes the sum from it.
                              if (timeLeftAtLastPause.compareAndSet(current, timeLeftAfterAdd)) {
                                 break update;
                              }
                           } while (timeLeftAtLastPause.get() == current);
                           continue;
                        }
                        e31.i("Cannot call addTime with a negative duration");
                        return result;
                     }
                     e31.n("Start the timer with startTimer before calling addTime");
                     return result;
                  }
               }
               // bv1, built with callback, is launched with timer passed as the scope and 3 as the
               // last argument.
               a25.C(timer, null, null, new bv1(callback, null, (byte)1), 3);
               result = Unit.INSTANCE;
               return result;
            }
         case 28:
            {
               Context context = (Context)this.first;
               MutableState firstState = (MutableState)this.second;
               MutableState secondState = (MutableState)this.third;
               LazyListScope listScope = (LazyListScope)arg;

               ComposableScreen header = new ComposableScreen(context, firstState, secondState);
               // The header item goes in first, then one item for each entry of ItemCatalog.items.
               // Both share context and the two states.
               v52.P(listScope, null, new ec0(-909629618, true, header), 3);

               int itemCount = ItemCatalog.items.size();
               ItemContent itemContent = new ItemContent(context, firstState, secondState);
               v52.R(listScope, itemCount, new ec0(1167541975, true, itemContent));

               return Unit.INSTANCE;
            }
         default:
            {
               // Every kind without its own case runs this branch, including values above 28 and
               // negative bytes.
               u job = (u)this.first;
               uu channelHolder = (uu)this.second;
               kj0 onUndelivered = (kj0)this.third;
               Throwable throwable = (Throwable)arg;
               // The job and the channel both receive the throwable before draining starts, and
               // channel.e gets false as its second argument.
               job.k(throwable);
               i00 channel = (i00)channelHolder.l;
               channel.e(throwable, false);
               // hand every element still buffered in the channel to the undelivered handler
               while (true) {
                  // x40.a yields null to end the loop, so an empty channel returns on the first
                  // pass. Each element is paired with the same throwable.
                  Object element = x40.a(channel.i());
                  if (element == null) {
                     return Unit.INSTANCE;
                  }

                  onUndelivered.i(element, throwable);
               }
            }
      }
   }

}
