/*
 * Holds four composable three-argument bodies in one TriBlock class, chosen by the kind byte, and
 * the five captured objects mean different things for each kind. Every body receives an argument,
 * a UiComposer and an Integer flag word. It records in the flags whether the argument changed,
 * then either runs its content or calls skipToGroupEnd. Kind 0 shows a menu dialog, kind 1 an item
 * row and kind 2 a scaffold with a header and a body. Any other kind shows a tag entry, marked
 * selected when it matches the current route.
 */
package unnamed;

import android.os.BaseBundle;

import java.net.URLEncoder;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DispatchFunction3 implements TriBlock {
    public final byte kind;
   /**
    * Captured values whose types depend on kind; each branch casts them back, and the typed
    * constructors below decide which slot gets which value.
    */
   public final  Object first;public final  Object second;public final  Object third;public final  Object fourth;public final  Object fifth;
   /**
    * Fixes kind 2, storing the list in fourth and the title string in fifth to match the casts in
    * case 2.
    */
   public DispatchFunction3(Repo repo, Nav nav, ViewModelScope viewModelScope, String str, List list) {
      this.kind = 2;
      this.first = repo;
      this.second = nav;
      this.third = viewModelScope;
      this.fifth = str;
      this.fourth = list;
   }

   @Override
   public final Object invoke(Object arg, Object composerArg, Object flagsArg) {
      // Wraps every branch so checked exceptions, such as the UnsupportedEncodingException that
      // URLEncoder.encode declares, can leave invoke, which declares none.
      try {
         byte kind = this.kind;
         EmptyMarker empty = Composers.empty;
         String currentTag = null;
         // Flag value meaning the argument did not change; 4 is set instead when the composer
         // reports a change.
         int differentFlag = 2;
         Unit unit = Unit.INSTANCE;
         boolean never = false;
         Object fourth = this.fourth;
         Object third = this.third;
         Object second = this.second;
         Object first = this.first;
         Object fifth = this.fifth;
         switch (kind) {
         case 0: {
            boolean always = true;
            MenuTarget target = (MenuTarget) first;
            Options options = (Options) second;
            Theme theme = (Theme) third;
            BiBlock onSelect = (BiBlock) fourth;
            String label = (String) fifth;
            String text = (String) arg;
            UiComposer composer = (UiComposer) composerArg;
            int flags = (Integer) flagsArg;
            text.getClass();
            // When neither bit 2 nor bit 4 is set, the change state is filled in by asking the
            // composer; a value already present in these bits is kept as given.
            if ((flags & 6) == 0) {
               flags |= composer.changed(text) ? 4 : differentFlag;
            }

            // The second argument is false only when flags & 0x13 equals 18, e.g. flags 18 (bits 2
            // and 16 set, bit 1 clear); flags 19 or 20 give true.
            if (composer.shouldExecute(flags & 1, (flags & 0x13) == 18 ? false : always)) {
               boolean changed = composer.changed(onSelect) | composer.changed(label);
               Object remembered = composer.rememberedValue();
               // The selection callback is rebuilt only when onSelect or label changed or nothing
               // is stored yet; otherwise the stored instance is reused across runs.
               if (changed || remembered == empty) {
                  remembered = new DispatchingFunction(onSelect, label, (byte) 3);
                  composer.updateRememberedValue(remembered);
               }

               MenuDialogs.menuDialog(text, target, options, theme, (Function1) remembered, composer, flags & 0xe);
            } else {
               composer.skipToGroupEnd();
            }

            return unit;
         }
         case 1: {
            Palette palette = (Palette) first;
            NoteListViewModel viewModel = (NoteListViewModel) second;
            Nav nav = (Nav) third;
            Function1 onClick = (Function1) fourth;
            MutableValue state = (MutableValue) fifth;
            boolean always = true;
            Item item = (Item) arg;
            UiComposer composer = (UiComposer) composerArg;
            int flags = (Integer) flagsArg;
            item.getClass();
            if ((flags & 6) == 0) {
               flags |= composer.changed(item) ? 4 : differentFlag;
            }

            if (composer.shouldExecute(flags & 1, (flags & 0x13) == 18 ? false : always)) {
               boolean modelChanged = composer.changedInstance(viewModel);
               Object rememberedAction = composer.rememberedValue();
               // The item action is rebuilt only when the view model instance changes; the
               // captured state is not part of this check.
               if (modelChanged || rememberedAction == empty) {
                  rememberedAction = new ItemAction(viewModel, state, null, (byte) 3);
                  composer.updateRememberedValue(rememberedAction);
               }

               Function1 action = (Function1) rememberedAction;
               boolean navChanged = composer.changedInstance(nav);
               Object rememberedClick = composer.rememberedValue();
               if (navChanged || rememberedClick == empty) {
                  rememberedClick = new Click(nav, (byte) 3);
                  composer.updateRememberedValue(rememberedClick);
               }

               Checks.itemRow(item, palette, null, null, 96.0F, action, (Function1) rememberedClick, onClick, null, composer, flags & 0xe | 0x6000, 268);
            } else {
               composer.skipToGroupEnd();
            }

            return unit;
         }
         case 2: {
            Repo repo = (Repo) first;
            Nav nav = (Nav) second;
            ViewModelScope scope = (ViewModelScope) third;
            String title = (String) fifth;
            List list = (List) fourth;
            Function1 block = (Function1) arg;
            UiComposer composer = (UiComposer) composerArg;
            int flags = (Integer) flagsArg;
            block.getClass();
            if ((flags & 6) == 0) {
               flags |= composer.changedInstance(block) ? 4 : differentFlag;
            }

            // Same skip test as the other cases, written with the never constant: the second
            // argument is false only when flags & 0x13 is 18.
            if (composer.shouldExecute(flags & 1, (flags & 0x13) != 18 ? true : never)) {
               Modifiers.scaffold(null, ComposableLambdas.composableLambda(-587179643, new Header(repo, nav, scope, (byte) 18), composer), null, null, null, 0, 0L,
                     0L, null, ComposableLambdas.composableLambda(549384208, new Body(title, nav, block, list, (byte) 5), composer), composer, 805306416,
                     509);
            } else {
               composer.skipToGroupEnd();
            }

            return unit;
         }
         default: {
            String tag = (String) fifth;
            Nav nav = (Nav) first;
            ProgressState progress = (ProgressState) second;
            RouteEntry entry = (RouteEntry) third;
            ReadableValue state = (MutableValue) fourth;
            Scope scope = (Scope) arg;
            UiComposer composer = (UiComposer) composerArg;
            int flags = (Integer) flagsArg;
            scope.getClass();
            // This branch does not track a change of its argument, so only bits 1, 4 and 16
            // matter; the test is false only when flags & 0x11 equals 16.
            if (composer.shouldExecute(flags & 1, (flags & 0x11) != 16)) {
               boolean selected;
               // Only routes matching the tag/{tag} pattern can be selected; any other route
               // leaves selected false.
               if (Routes.hasRoute(entry, "tag/{tag}")) {
                  NavEntry value = (NavEntry) state.getValue();
                  if (value != null) {
                     BaseBundle bundle = value.arguments();
                     if (bundle != null) {
                        currentTag = bundle.getString("tag");
                     }
                  }

                  // The route argument may hold the tag raw or URL-encoded, so both forms are
                  // compared; e.g. tag "a b" matches a route argument of "a b" or "a+b".
                  String encodedTag = URLEncoder.encode(tag, "UTF-8");
                  if (Checks.areEqual(currentTag, tag) || Checks.areEqual(currentTag, encodedTag)) {
                     selected = true;
                  } else {
                     selected = false;
                  }
               } else {
                  selected = false;
               }

               Modifiers.tagEntry(tag, selected, nav, progress, composer, 0);
            } else {
               composer.skipToGroupEnd();
            }

            return unit;
         }
         }
      } catch (Throwable undeclared) {
         throw sneakyThrow(undeclared);
      }
   }

   /**
    * General constructor: the caller supplies kind and all five slots, and for kinds 0 and 1 the
    * object in fourth must also be the BiBlock or Function1 those cases cast it to.
    */
   public DispatchFunction3(Object first, Object second, Object third, ContentBlock fourth, Object fifth, byte kind) {
      this.kind = kind;
      this.first = first;
      this.second = second;
      this.third = third;
      this.fourth = fourth;
      this.fifth = fifth;
   }

   /**
    * Fixes kind 3, which runs the default branch; the tag goes into fifth and the route state into
    * fourth.
    */
   public DispatchFunction3(String tag, Nav nav, ProgressState progress, RouteEntry entry, MutableValue state) {
      this.kind = 3;
      this.fifth = tag;
      this.first = nav;
      this.second = progress;
      this.third = entry;
      this.fourth = state;
   }

   // Rethrows checked exceptions without declaring them.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
