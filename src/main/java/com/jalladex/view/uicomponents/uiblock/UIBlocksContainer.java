/*
 * A vertical LinearLayout that builds blocks from their Params and stacks them. The block class is
 * found by reflection on the params' enclosing class, and its constructor is invoked reflectively.
 * After that the block is inflated into this container and its params are applied. Views marked
 * bottom-docked stay below all other views, whatever order they are added in.
 */
package com.jalladex.view.uicomponents.uiblock;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import java.lang.reflect.Constructor;
import java.lang.reflect.Modifier;
import java.util.HashSet;
import java.util.Set;

public class UIBlocksContainer extends LinearLayout {
	/**
	 * Records which children were added as docked, so later insertions can stop before them.
	 */
	private final Set<View> bottomDockedViews = new HashSet<>();

	public UIBlocksContainer(Context context) {
		this(context, null);
	}

	public UIBlocksContainer(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
	}

	@NonNull
	public static <U extends AbstractUIB<?>, P extends AbstractUIBParams<U>> U createUIBlock(Context context, P params) {
		return withParams(newBlock(context, blockClassOf(params)), params);
	}

	@NonNull
	public <U extends AbstractUIB<?>, P extends AbstractUIBParams<U>> U addUIBlockItem(Context context, P params) {
		return addUIBlockItem(context, params, null);
	}

	@NonNull
	public <U extends AbstractUIB<?>, P extends AbstractUIBParams<U>> U addUIBlockItem(Context context, P params, UIBAddParams addParams) {
		// Null addParams means the block is not docked.
		return withParams(addBlock(context, blockClassOf(params), addParams != null && addParams.bottomDocked), params);
	}

	@NonNull
	public <U extends AbstractUIB<?>> U addUIBlockItem(Context context, Class<U> blockClass) {
		return addBlock(context, blockClass, false);
	}

	public void addViewAsUIBlock(View view) {
		addBlockView(view, false);
	}

	private <U extends AbstractUIB<?>> U addBlock(Context context, Class<U> blockClass, boolean bottomDocked) {
		U block = newBlock(context, blockClass);
		addBlockView(block.inflate(this), bottomDocked);
		return block;
	}

	/**
	 * Docked views go at the end. Other views go just before the first docked child. For example,
	 * with children [A, B, D] where D is docked, a new C is placed at index 2, giving [A, B, C,
	 * D].
	 */
	private void addBlockView(View view, boolean bottomDocked) {
		if (bottomDocked) {
			bottomDockedViews.add(view);
			addView(view);
			return;
		}
		int index = 0;
		while (index < getChildCount() && !bottomDockedViews.contains(getChildAt(index))) {
			index++;
		}
		addView(view, index);
	}

	@SuppressWarnings({"unchecked", "rawtypes"})
	private static <U extends AbstractUIB<?>> U withParams(U block, AbstractUIBParams<U> params) {
		((AbstractUIB) block).setParams(params);
		return block;
	}

	/**
	 * Needs a constructor taking exactly a Context. setAccessible allows the package-private block
	 * constructors. Any reflection failure, including one thrown inside the constructor, becomes
	 * an IllegalArgumentException.
	 */
	private static <U extends AbstractUIB<?>> U newBlock(Context context, Class<U> blockClass) {
		try {
			Constructor<U> constructor = blockClass.getDeclaredConstructor(Context.class);
			constructor.setAccessible(true);
			return constructor.newInstance(context);
		} catch (ReflectiveOperationException e) {
			throw new IllegalArgumentException("Cannot create " + blockClass.getName(), e);
		}
	}

	@SuppressWarnings("unchecked")
	private static <U extends AbstractUIB> Class<U> blockClassOf(AbstractUIBParams<U> params) {
		for (Class<?> c = params.getClass(); c != null; c = c.getSuperclass()) {
			Class<?> outer = c.getEnclosingClass();
			if (outer != null && AbstractUIB.class.isAssignableFrom(outer) && !Modifier.isAbstract(outer.getModifiers())) {
				return (Class<U>) outer;
			}
		}
		throw new IllegalArgumentException("No block declares " + params.getClass().getName());
	}

	public static class UIBAddParams {
		/**
		 * Defaults to false, meaning a normal block placed above the docked ones.
		 */
		boolean bottomDocked;

		public UIBAddParams setBottomDocked(boolean bottomDocked) {
			this.bottomDocked = bottomDocked;
			return this;
		}
	}
}
