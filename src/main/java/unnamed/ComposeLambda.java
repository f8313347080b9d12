/*
 * Packs thirteen behaviours into one three-argument lambda. invoke switches on caseIndex, treats
 * first and second as captured values and value1 to value3 as call arguments, and casts them to
 * each case's own types. Most cases take a scope, a composer and change flags, then either emit UI
 * through the composer or skip the group. Case 2 appends tagged links to a text builder, case 6
 * picks a pager fling target, case 11 sets a typeface span, and case 7 and the default case build
 * modifiers. Slot reads follow a fixed order in each case, so the composer sees the same sequence
 * of nextSlot calls on every run.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.Spannable;
import android.text.format.DateUtils;

import androidx.compose.foundation.gestures.Orientation;
import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import java.time.Instant;
import java.util.List;
import java.util.Set;

import kotlin.Unit;

/**
 * Three-argument lambda whose behaviour is selected by {@code caseIndex}.
 */
public final class ComposeLambda implements Lambda3
{
	/**
	 * Picks the branch of invoke; any value outside 0 to 11 runs the default branch, which builds
	 * the press-handling modifier.
	 */
	public final byte caseIndex;
	/**
	 * Captured values whose meaning depends on the case; for example, case 0 reads first as the
	 * list of lines and second as the busy state.
	 */
	public final Object first;
	public final Object second;

	public ComposeLambda(Object first, Object second, byte caseIndex)
	{
		this.caseIndex = caseIndex;
		this.first = first;
		this.second = second;
	}

	@Override
	public final Object invoke(Object value1, Object value2, Object value3)
	{
		byte selector = this.caseIndex;
		EmptyModifier emptyModifier = EmptyModifier.INSTANCE;
		Unit noResult = null;
		EmptySlot empty = SlotConstants.EMPTY;
		Unit unit = Unit.INSTANCE;
		// Result of case 2; case 3 also passes it as the render hint.
		boolean handled = true;
		// Shared scratch int: the scan position in case 2, the fling class in case 6 and the
		// default font style (0) in case 11.
		int position = 0;
		Object second = this.second;
		Object first = this.first;
		switch(selector)
		{
			case 0:
			{
				List lines = (List)first;
				ReadableState busy = (MutableValueState)second;
				ListItemScope scope = (ListItemScope)value1;
				UiComposer composer = (UiComposer)value2;
				int flags = (Integer)value3;
				scope.getClass();
				// Renders only when the composer agrees, given the low flag bit and whether the
				// 0x11 bits equal 16; otherwise the group is skipped and earlier output stays.
				if(composer.shouldRender(flags & 1, (flags & 0x11) != 16))
				{
					// Row that fills the full width, 120 high, with 10 of padding on every side.
					UiModifier rowModifier = Paddings.padAll(Sizing.height(Sizing.fillWidth(emptyModifier, 1.0F), 120.0F), 10.0F);
					RowPolicy rowPolicy = RowPolicies.create(Arrangements.ROW_START, UiConstants.ROW_ALIGN, composer, 0);
					int rowKeyHash = Long.hashCode(composer.keyHash);
					LocalsMap rowLocals = composer.currentLocals();
					UiModifier rowMaterialized = ComposeSupport.materialize(composer, rowModifier);
					NodeHolder.INSTANCE.getClass();
					// A node is created on first insertion and reused on recomposition; the
					// setters below then apply policy, locals, key hash and modifier to whichever
					// node is current.
					composer.startNode();
					boolean inserting = composer.inserting;
					NodeConstructor constructor = LayoutNodes.CONSTRUCTOR;
					if(inserting)
					{
						composer.createNode(constructor);
					}
					else
					{
						composer.reuseNode();
					}
					NodeSetter setPolicy = UiConstants.SET_POLICY;
					LayoutHelpers.setValue(setPolicy, composer, rowPolicy);
					NodeSetter setLocals = UiConstants.SET_LOCALS;
					LayoutHelpers.setValue(setLocals, composer, rowLocals);
					Integer boxedHash = rowKeyHash;
					NodeSetter setKeyHash = UiConstants.SET_KEY_HASH;
					LayoutHelpers.setValue(setKeyHash, composer, boxedHash);
					LayoutHelpers.finishKeyHash(composer);
					NodeSetter setModifier = UiConstants.SET_MODIFIER;
					LayoutHelpers.setValue(setModifier, composer, rowMaterialized);
					UiModifier columnModifier = Paddings.padSides(Sizing.FULL_WIDTH, 0.0F, 0.0F, 5.0F, 0.0F, 11);
					ColumnPolicy columnPolicy = ColumnPolicies.create(Arrangements.COLUMN_TOP, UiConstants.COLUMN_ALIGN, composer, 6);
					int columnKeyHash = Long.hashCode(composer.keyHash);
					LocalsMap columnLocals = composer.currentLocals();
					UiModifier columnMaterialized = ComposeSupport.materialize(composer, columnModifier);
					composer.startNode();
					if(composer.inserting)
					{
						composer.createNode(constructor);
					}
					else
					{
						composer.reuseNode();
					}
					LayoutHelpers.setValue(setPolicy, composer, columnPolicy);
					LayoutHelpers.setValue(setLocals, composer, columnLocals);
					InlineSupport.setKeyHash(columnKeyHash, composer, setKeyHash, composer);
					LayoutHelpers.setValue(setModifier, composer, columnMaterialized);
					// Shows entries 0, 3 and 6 of the list, so it must hold at least seven entries
					// or get throws IndexOutOfBoundsException.
					Object firstLine = lines.get(0);
					firstLine.getClass();
					String firstText = (String)firstLine;
					LocalKey typeKey = TypeLocals.LOCAL;
					TextStyling firstStyle = ((TypeScale)composer.consume(typeKey)).body;
					LocalKey paletteKey = PaletteLocals.LOCAL;
					Texts.text(firstText, null, ((Palette)composer.consume(paletteKey)).secondaryText, 0L, null, 0L, null, 0L, 0, false, 0, 0, firstStyle, composer, 0, 131066);
					Object secondLine = lines.get(3);
					secondLine.getClass();
					String secondText = (String)secondLine;
					TextStyling secondStyle = ((TypeScale)composer.consume(typeKey)).body;
					Texts.text(secondText, null, ((Palette)composer.consume(paletteKey)).secondaryText, 0L, null, 0L, null, 0L, 0, false, 0, 0, secondStyle, composer, 0, 131066);
					Object thirdLine = lines.get(6);
					thirdLine.getClass();
					String thirdText = (String)thirdLine;
					TextStyling thirdStyle = ((TypeScale)composer.consume(typeKey)).body;
					Texts.text(thirdText, null, ((Palette)composer.consume(paletteKey)).secondaryText, 0L, null, 0L, null, 0L, 0, false, 0, 0, thirdStyle, composer, 0, 131066);
					// Closes the column node before the optional busy indicator, which then
					// becomes the row's next child.
					composer.endGroup(true);
					// Each branch opens a group with its own key, so the indicator's slots are not
					// matched against the empty branch when the busy state toggles.
					if((Boolean)busy.getValue())
					{
						composer.startGroup(-484422719);
						UiFunctions.busyIndicator(0, composer);
						composer.endGroup(false);
					}
					else
					{
						composer.startGroup(-484375630);
						composer.endGroup(false);
					}
					composer.endGroup(true);
				}
				else
				{
					composer.skipGroup();
				}
				return unit;
			}
			case 1:
			{
				Lambda1 builder = (Lambda1)first;
				ContentBlock block = (ContentBlock)second;
				ColumnContentScope scope = (ColumnContentScope)value1;
				UiComposer composer = (UiComposer)value2;
				int flags = (Integer)value3;
				if(composer.shouldRender(flags & 1, (flags & 0x11) != 16))
				{
					// The collector is created once and kept in the slot; later runs clear it and
					// refill it through the builder, so no items from an earlier run remain.
					Object slot = composer.nextSlot();
					if(slot == empty)
					{
						slot = new ContentCollector();
						composer.updateSlot(slot);
					}
					ContentCollector collector = (ContentCollector)slot;
					collector.items.clear();
					builder.invoke(collector);
					collector.render(block, composer, 0);
				}
				else
				{
					composer.skipGroup();
				}
				return unit;
			}
			case 2:
			{
				LinkStyles styles = (LinkStyles)first;
				LinkListener listener = (LinkListener)second;
				TextBuilder builder = (TextBuilder)value1;
				String text = (String)value2;
				MarkdownNode node = (MarkdownNode)value3;
				builder.getClass();
				text.getClass();
				node.getClass();
				// Only plain text nodes are scanned; any other node type returns false with
				// nothing appended.
				if(Checks.areEqual(node.type, MarkdownTypes.TEXT))
				{
					Set excluded = TagSyntax.EXCLUDED_TYPES;
					excluded.getClass();
					MarkdownNode current = node;
					int insideExcluded;
					// Skip text that sits anywhere below an excluded node type
					while(true)
					{
						if(current == null)
						{
							insideExcluded = 0;
							break;
						}
						if(excluded.contains(current.type))
						{
							insideExcluded = 1;
							break;
						}
						// Walks from the node up through every parent; text nested two levels
						// inside an excluded type is still skipped.
						current = current.parent;
					}
					if(insideExcluded == 0)
					{
						String content = NodeText.textOf(node, text).toString();
						// Matches are processed in order: text between them is unescaped and
						// copied, and each match becomes a link.
						List matches = SequenceUtils.toList(TagSyntax.findTags(content));
						if(!matches.isEmpty())
						{
							for(TagMatch match : (List<TagMatch>)matches)
							{
								int start = match.range().first;
								int end = match.range().last;
								if(start > position)
								{
									CompiledPattern pattern = TextEscapes.PATTERN;
									builder.append(TextEscapes.unescape(content.substring(position, start)));
								}
								// The link target is a fixed scheme prefix followed by the
								// URI-encoded first capture group.
								String url = KtHelpers.concat("moememos://tag/", Uri.encode((String)((GroupList)match.groupValues()).get(1)));
								int linkIndex = builder.pushLink(new UrlLink(url, styles, listener));
								// The pop runs in finally, so the pushed link is closed even if
								// appending fails.
								try
								{
									String matched = match.matcher.group();
									matched.getClass();
									builder.append(matched);
								}
								finally
								{
									builder.pop(linkIndex);
								}
								// The range end is inclusive, so scanning resumes one past it; for
								// content "a #x b" with a match at 2..3, "a " is copied, the link
								// covers 2..3 and the tail " b" is copied from 4.
								position = end + 1;
							}
							if(position < content.length())
							{
								CompiledPattern pattern = TextEscapes.PATTERN;
								builder.append(TextEscapes.unescape(content.substring(position)));
							}
						}
						else
						{
							handled = false;
						}
					}
					else
					{
						handled = false;
					}
				}
				else
				{
					handled = false;
				}
				// True means the node's text, with its links, was written here; false means
				// nothing was appended.
				return handled;
			}
			case 3:
			{
				ContentParams params = (ContentParams)first;
				ContentOptions options = (ContentOptions)second;
				Lambda1 content = (Lambda1)value1;
				UiComposer composer = (UiComposer)value2;
				int flags = (Integer)value3;
				content.getClass();
				// When neither bit 2 nor bit 4 is set, the content's change state is unknown, so
				// it is computed: 4 if the instance changed, 2 if not.
				if((flags & 6) == 0)
				{
					flags |= composer.changedInstance(content) ? 4 : 2;
				}
				if(composer.shouldRender(flags & 1, (flags & 0x13) == 18 ? false : handled))
				{
					// Shifting by 6 moves those bits into the content parameter's position for
					// renderContent; flags 4 becomes 0x100, which lies inside the 0x380 mask.
					ComposeSupport.renderContent(params, options, content, composer, flags << 6 & 0x380);
				}
				else
				{
					composer.skipGroup();
				}
				return unit;
			}
			case 4:
			{
				ComposableBlock block = (ComposableBlock)first;
				ContentParams params = (ContentParams)second;
				ColumnContentScope scope = (ColumnContentScope)value1;
				UiComposer composer = (UiComposer)value2;
				int flags = (Integer)value3;
				scope.getClass();
				if(composer.shouldRender(flags & 1, (flags & 0x11) != 16))
				{
					block.invoke(params, composer, 0);
				}
				else
				{
					composer.skipGroup();
				}
				return unit;
			}
			case 5:
			{
				MemoEntry memo = (MemoEntry)first;
				Context context = (Context)second;
				RowContentScope scope = (RowContentScope)value1;
				UiComposer composer = (UiComposer)value2;
				int flags = (Integer)value3;
				scope.getClass();
				if((flags & 6) == 0)
				{
					// Bit 8 picks the comparison: changedInstance when it is set, changed
					// otherwise.
					flags |= ((flags & 8) == 0 ? composer.changed(scope) : composer.changedInstance(scope)) ? 4 : 2;
				}
				if(composer.shouldRender(flags & 1, (flags & 0x13) != 18))
				{
					// Relative time with a minimum resolution of 60000 ms, so spans under a minute
					// are not reported in seconds.
					String relativeTime = DateUtils.getRelativeTimeSpanString(memo.timestamp.toEpochMilli(),
						Instant.now().toEpochMilli(), 60000L).toString();
					LocalKey colorsKey = ThemeLocals.COLORS;
					ColorProvider secondary = ((ThemeColorSet)composer.consume(colorsKey)).secondary;
					long fontSizeValue = Units.sp(12);
					FontSize fontSize = new FontSize(fontSizeValue);
					Labels.label(relativeTime, null, new TextStyleSpec(secondary, fontSize, null, 124), 0, composer, 0, 10);
					// Non-public memos get a lock icon after a gap of 4; the empty group in the
					// else branch keeps the group structure aligned between runs.
					if(memo.visibility != Visibility.PUBLIC)
					{
						composer.startGroup(404923649);
						Widgets.spacer(LayoutHelpers.horizontalSpace(4.0F), composer, 0);
						Icons.image(new DrawableResource(android.R.drawable.ic_lock_lock), context.getString(2131689819), LayoutHelpers.squareSize(14.0F),
							0, null, composer, 0, 24);
						composer.endGroup(false);
					}
					else
					{
						composer.startGroup(405304205);
						composer.endGroup(false);
					}
					// Pinned memos get an icon 14 square, tinted with the theme's secondary
					// colour.
					if(memo.pinned)
					{
						composer.startGroup(405417231);
						Widgets.spacer(LayoutHelpers.horizontalSpace(4.0F), composer, 0);
						DrawableResource pinnedIcon = new DrawableResource(2131230849);
						String pinnedLabel = context.getString(2131689818);
						SizeSpec iconSize = LayoutHelpers.squareSize(14.0F);
						ColorProvider tint = ((ThemeColorSet)composer.consume(colorsKey)).secondary;
						ColorSource tintSource = new ColorSource(tint);
						Icons.image(pinnedIcon, pinnedLabel, iconSize, 0, new ColorFilterSpec(tintSource), composer, 32768, 8);
						composer.endGroup(false);
					}
					else
					{
						composer.startGroup(405876589);
						composer.endGroup(false);
					}
					Weights weight = Weights.FILL;
					// The trailing weighted spacer takes the rest of the row's width.
					Widgets.spacer(new WeightModifier(weight), composer, 0);
				}
				else
				{
					composer.skipGroup();
				}
				return unit;
			}
			case 6:
			{
				PageState pager = (PageState)first;
				Direction direction = (Direction)second;
				float velocity = (Float)value1;
				float lowerBound = (Float)value2;
				float upperBound = (Float)value3;
				// Direction of travel comes from the velocity; for a horizontal pager in a layout
				// that is not left-to-right, it is flipped.
				boolean forward = PagerMath.isForward(pager, velocity);
				if(pager.layout().orientation != Orientation.Vertical && direction != Direction.Ltr)
				{
					if(!forward)
					{
						forward = true;
					}
					else
					{
						forward = false;
					}
				}
				int pageSize = pager.layout().pageSize;
				float pageOffset;
				// A zero page size gives an offset of 0 instead of a division by zero.
				if(pageSize == 0)
				{
					pageOffset = 0.0F;
				}
				else
				{
					pageOffset = PagerMath.offsetPx(pager) / pageSize;
				}
				// Keeps only the part past whole pages; the cast truncates toward zero, so 2.3
				// gives 0.3 and -1.7 gives -0.7.
				float fraction = pageOffset - (int)pageOffset;
				DensityScale density = pager.density;
				// 0: slow fling, 1: fast forward fling, 2: fast backward fling
				if(!(Math.abs(velocity) < density.toPx(400.0F)))
				{
					if(velocity > 0.0F)
					{
						position = 1;
					}
					else
					{
						position = 2;
					}
				}
				if(position == 0)
				{
					// A slow fling more than halfway through a page settles on upperBound only
					// when moving forward; otherwise it keeps lowerBound.
					if(Math.abs(fraction) > 0.5F)
					{
						if(forward)
						{
							lowerBound = upperBound;
						}
					}
					else
					{
						float absOffset = Math.abs(pageOffset);
						DensityScale snapDensity = pager.density;
						SnapConfig snapConfig = SnapDefaults.DEFAULT;
						// Within half a page, the threshold is the smaller of 56 dp and half the
						// page span, taken as a fraction of the span. Past the threshold, moving
						// backward picks upperBound; short of it, the bound with the smaller
						// magnitude wins, with upperBound on a tie. For example, with a 300 px
						// span and 56 dp at 168 px, the threshold is 150/300 = 0.5.
						if(absOffset >= Math.abs(Math.min(snapDensity.toPx(56.0F), pager.pageSpan() / 2.0F) / pager.pageSpan()) ? !forward
							: !(Math.abs(lowerBound) < Math.abs(upperBound)))
						{
							lowerBound = upperBound;
						}
					}
				}
				else if(position != 1)
				{
					if(position != 2)
					{
						lowerBound = 0.0F;
					}
				}
				else
				{
					lowerBound = upperBound;
				}
				// lowerBound doubles as the result holding the chosen bound.
				return lowerBound;
			}
			case 7:
			{
				Lambda0 offsetSource = (Lambda0)first;
				Lambda1 modifierFactory = (Lambda1)second;
				UiModifier modifier = (UiModifier)value1;
				UiComposer composer = (UiComposer)value2;
				((Integer)value3).getClass();
				composer.startGroup(759876635);
				// Three remembered slots in a fixed order: a derived state over the offset source,
				// an animated offset that starts from its current value, and a sync task rebuilt
				// whenever the animation instance changes.
				Object derivedSlot = composer.nextSlot();
				if(derivedSlot == empty)
				{
					derivedSlot = States.derived(offsetSource);
					composer.updateSlot(derivedSlot);
				}
				ReadableState target = (ReadableState)derivedSlot;
				Object animationSlot = composer.nextSlot();
				if(animationSlot == empty)
				{
					Offset initial = (Offset)target.getValue();
					long packed = initial.packed;
					Converter converter = OffsetAnimDefaults.CONVERTER;
					long threshold = OffsetAnimDefaults.THRESHOLD;
					Offset thresholdOffset = new Offset(threshold);
					animationSlot = new AnimatedValue(initial, converter, thresholdOffset, 8);
					composer.updateSlot(animationSlot);
				}
				AnimatedValue animation = (AnimatedValue)animationSlot;
				boolean animationChanged = composer.changedInstance(animation);
				Object taskSlot = composer.nextSlot();
				if(animationChanged || taskSlot == empty)
				{
					taskSlot = new SyncTask(target, animation, null, (byte)16);
					composer.updateSlot(taskSlot);
				}
				// Launched with Unit as its key, the sync task links the animation to the derived
				// target.
				Effects.launched((Lambda2)taskSlot, composer, unit);
				AnimState state = animation.state;
				boolean stateChanged = composer.changed(state);
				Object providerSlot = composer.nextSlot();
				// The provider passed to the factory is rebuilt when the animation's state object
				// changes, so the modifier reads the current state.
				if(stateChanged || providerSlot == empty)
				{
					providerSlot = new OffsetProvider(state, (byte)1);
					composer.updateSlot(providerSlot);
				}
				UiModifier result = (UiModifier)modifierFactory.invoke((Lambda0)providerSlot);
				composer.endGroup(false);
				return result;
			}
			case 8:
			{
				OrderOption option = (OrderOption)first;
				OrderOption selected = (OrderOption)second;
				MenuRowScope scope = (MenuRowScope)value1;
				UiComposer composer = (UiComposer)value2;
				int flags = (Integer)value3;
				scope.getClass();
				if(composer.shouldRender(flags & 1, (flags & 0x11) != 16))
				{
					int ordinal = option.ordinal();
					int labelRes;
					// Maps the four ordinals to label strings; any other ordinal calls
					// Errors.noMatch and returns null instead of Unit.
					if(ordinal != 0)
					{
						if(ordinal != 1)
						{
							if(ordinal != 2)
							{
								if(ordinal != 3)
								{
									Errors.noMatch();
									return noResult;
								}
								labelRes = 2131689569;
							}
							else
							{
								labelRes = 2131689568;
							}
						}
						else
						{
							labelRes = 2131689571;
						}
					}
					else
					{
						labelRes = 2131689570;
					}
					String label = Widgets.string(labelRes);
					long color;
					// The selected option is drawn in the accent colour and the others in the
					// regular text colour; each branch is its own group because each reads a
					// local.
					if(option == selected)
					{
						composer.startGroup(1246473053);
						color = ((Palette)composer.consume(PaletteLocals.LOCAL)).accent;
						composer.endGroup(false);
					}
					else
					{
						composer.startGroup(1246583227);
						color = ((Palette)composer.consume(PaletteLocals.LOCAL)).regularText;
						composer.endGroup(false);
					}
					Texts.text(label, Sizing.fillWidth(emptyModifier, 1.0F), color, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 48, 262136);
				}
				else
				{
					composer.skipGroup();
				}
				noResult = unit;
				return noResult;
			}
			case 9:
			{
				OrderOption current = (OrderOption)first;
				MutableValueState menuState = (MutableValueState)second;
				ListItemScope scope = (ListItemScope)value1;
				UiComposer composer = (UiComposer)value2;
				int flags = (Integer)value3;
				scope.getClass();
				if(composer.shouldRender(flags & 1, (flags & 0x11) != 16 ? true : position != 0))
				{
					VectorIcon icon = IconSet.listIcon();
					String title = Widgets.string(2131689567);
					// The trailing label is remembered under a fixed key together with the current
					// option.
					ComposableBlock trailing = ComposableBlocks.remember(238586812, new OptionLabel(current, (byte)7), composer);
					Object slot = composer.nextSlot();
					if(slot == empty)
					{
						// Created once, since the click action captures only the menu state.
						slot = new ClickAction(menuState, (byte)21);
						composer.updateSlot(slot);
					}
					Widgets.preferenceItem(icon, title, null, trailing, false, (Lambda0)slot, composer, 199680, 20);
				}
				else
				{
					composer.skipGroup();
				}
				return unit;
			}
			case 10:
			{
				Context context = (Context)first;
				MutableValueState enabled = (MutableValueState)second;
				ListItemScope scope = (ListItemScope)value1;
				UiComposer composer = (UiComposer)value2;
				int flags = (Integer)value3;
				scope.getClass();
				if(composer.shouldRender(flags & 1, (flags & 0x11) != 16 ? true : position != 0))
				{
					VectorIcon icon = ComposeSupport.toggleIcon();
					String title = Widgets.string(2131689546);
					// The subtitle follows the enabled state and is read again on each
					// composition.
					String subtitle = ((Boolean)enabled.getValue()).booleanValue() ? Widgets.string(2131689548) : Widgets.string(2131689547);
					boolean contextChanged = composer.changedInstance(context);
					Object slot = composer.nextSlot();
					// The action captures the context, so it is rebuilt when a different context
					// instance arrives.
					if(contextChanged || slot == empty)
					{
						slot = new ContextAction(context, enabled, (byte)3);
						composer.updateSlot(slot);
					}
					Widgets.preferenceItem(icon, title, subtitle, null, false, (Lambda0)slot, composer, 0, 24);
				}
				else
				{
					composer.skipGroup();
				}
				return unit;
			}
			case 11:
			{
				Spannable spannable = (Spannable)first;
				FontContext fontContext = (FontContext)second;
				FontSpanStyle spanStyle = (FontSpanStyle)value1;
				int start = (Integer)value2;
				int end = (Integer)value3;
				FontFamilyRef family = spanStyle.family;
				FontWeightValue weight = spanStyle.weight;
				// Missing attributes fall back: a null weight becomes NORMAL, a null style becomes
				// 0 and a null synthesis becomes 65535.
				FontWeightValue resolvedWeight = weight == null ? FontWeightValue.NORMAL : weight;
				FontStyleValue fontStyle = spanStyle.style;
				int styleValue = fontStyle != null ? fontStyle.value : position;
				FontSynthesisValue synthesis = spanStyle.synthesis;
				int synthesisValue = synthesis != null ? synthesis.value : 65535;
				FontResolver resolver = (FontResolver)fontContext.resolver;
				// Resolves the family with these attributes; the value inside the result is the
				// Typeface.
				TypefaceResult result = ((FamilyResolver)resolver.familyResolver).resolve(family, resolvedWeight, styleValue, synthesisValue);
				Typeface typeface;
				if(!(result instanceof TypefaceResult))
				{
					ResolvedChain previous = resolver.resolved;
					Object resolvedValue = (resolver.resolved = new ResolvedChain(result, previous)).value;
					resolvedValue.getClass();
					typeface = (Typeface)resolvedValue;
				}
				else
				{
					Object resultValue = result.value;
					resultValue.getClass();
					typeface = (Typeface)resultValue;
				}
				// Flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either edge of
				// start..end does not take on the typeface.
				spannable.setSpan(new CustomTypefaceSpan(typeface, (byte)1), start, end, 33);
				return unit;
			}
			default:
			{
				PressCallbacks callbacks = (PressCallbacks)first;
				InteractionKey key = (InteractionKey)second;
				UiModifier modifier = (UiModifier)value1;
				UiComposer composer = (UiComposer)value2;
				((Integer)value3).getClass();
				composer.startGroup(-102778667);
				// Remembers a coroutine scope and a press state that starts at null; both survive
				// recomposition.
				Object scopeSlot = composer.nextSlot();
				if(scopeSlot == empty)
				{
					scopeSlot = Effects.scope(composer);
					composer.updateSlot(scopeSlot);
				}
				ScopeHandle scope = (ScopeHandle)scopeSlot;
				Object stateSlot = composer.nextSlot();
				if(stateSlot == empty)
				{
					stateSlot = StateFactory.mutable(null);
					composer.updateSlot(stateSlot);
				}
				MutableValueState pressState = (MutableValueState)stateSlot;
				// Keeps the newest callbacks in a state that the handler reads, so a new callbacks
				// object reaches the running handler.
				MutableValueState latestCallbacks = StateFactory.rememberUpdated(callbacks, composer);
				boolean keyChanged = composer.changed(key);
				Object disposerSlot = composer.nextSlot();
				// Rebuilt when the interaction key changes; the disposable effect is keyed on the
				// same value.
				if(keyChanged || disposerSlot == empty)
				{
					disposerSlot = new KeyedDisposer(pressState, key, (byte)7);
					composer.updateSlot(disposerSlot);
				}
				Effects.disposable(key, (Lambda1)disposerSlot, composer);
				// The non-short-circuit | runs every changed call, so the composer records all
				// three values on each run.
				boolean handlerChanged = composer.changedInstance(scope) | composer.changed(key) | composer.changed(latestCallbacks);
				Object handlerSlot = composer.nextSlot();
				if(handlerChanged || handlerSlot == empty)
				{
					handlerSlot = new PointerHandler(scope, pressState, key, latestCallbacks);
					composer.updateSlot(handlerSlot);
				}
				// Attaches the remembered pointer handler to an empty modifier, keyed by the
				// interaction key.
				UiModifier result = PointerInputs.attach(emptyModifier, key, (PointerInputEventHandler)handlerSlot);
				composer.endGroup(false);
				return result;
			}
		}
	}
}
