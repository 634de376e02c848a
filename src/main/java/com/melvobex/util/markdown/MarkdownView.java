/*
 * Renders a Markdown string into this text view as styled spans, using Markwon's parser and
 * visitor with headings overridden to use the app's dimensions. Each constructor calls init, which
 * creates the parser and configuration and fills the shared heading size table. setText(String)
 * parses the text and walks the tree with HeadingVisitor into a SpannableBuilder. It then hands
 * the result to the TextView, rescheduling Markwon's drawables and table rows around the swap.
 */
package com.melvobex.util.markdown;

import android.content.Context;
import android.graphics.Typeface;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.melvobex.R;

import org.commonmark.node.Heading;
import org.commonmark.node.Node;
import org.commonmark.parser.Parser;

import ru.noties.markwon.Markwon;
import ru.noties.markwon.SpannableBuilder;
import ru.noties.markwon.SpannableConfiguration;
import ru.noties.markwon.renderer.SpannableMarkdownVisitor;

public class MarkdownView extends AppCompatTextView {

	/**
	 * Pixel sizes indexed by heading level 1 to 6; index 0 stays unused. The array is static, so
	 * each instance's init rewrites values that all views share.
	 */
	private static final int[] HEADING_SIZES = new int[7];

	private SpannableConfiguration configuration;
	private Parser parser;

	public MarkdownView(Context context) {
		super(context);

		init(context);
	}

	public MarkdownView(Context context, AttributeSet attrs) {
		super(context, attrs);

		init(context);
	}

	public MarkdownView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);

		init(context);
	}

	private void init(Context context) {
		this.configuration = SpannableConfiguration.create(context);
		this.parser = Markwon.createParser();

		HEADING_SIZES[1] = context.getResources().getDimensionPixelSize(R.dimen.hero_header_title_text_size);
		HEADING_SIZES[3] = context.getResources().getDimensionPixelSize(R.dimen.text_block_text_size);
		HEADING_SIZES[4] = HEADING_SIZES[3];
		HEADING_SIZES[5] = HEADING_SIZES[3];
		HEADING_SIZES[6] = HEADING_SIZES[3];
		// Level 2 sits midway between level 1 and the body size, e.g. 48 and 16 give (48 + 16) / 2
		// = 32.
		HEADING_SIZES[2] = (HEADING_SIZES[1] + HEADING_SIZES[3]) / 2;
	}

	public void setText(String text) {
		SpannableBuilder builder = new SpannableBuilder();
		HeadingVisitor visitor = new HeadingVisitor(configuration, builder);

		Node document = parser.parse(text);
		document.accept(visitor);

		// Link spans only react to taps when this movement method is set.
		setMovementMethod(LinkMovementMethod.getInstance());

		// The old text's drawables and table rows are unscheduled before it is replaced, then the
		// new spans are scheduled after the swap.
		Markwon.unscheduleDrawables(this);
		Markwon.unscheduleTableRows(this);
		setText(builder.text());
		Markwon.scheduleDrawables(this);
		Markwon.scheduleTableRows(this);
	}

	public class HeadingVisitor extends SpannableMarkdownVisitor {

		private final SpannableBuilder builder;

		public HeadingVisitor(SpannableConfiguration configuration, SpannableBuilder builder) {
			super(configuration, builder);
			this.builder = builder;
		}

		@Override
		public void visit(Heading heading) {
			// The builder position is recorded before the children render, so both spans cover
			// exactly the heading's text.
			int start = builder.length();
			visitChildren(heading);

			builder.setSpan(new AbsoluteSizeSpan(HEADING_SIZES[heading.getLevel()]), start, builder.length());
			builder.setSpan(new StyleSpan(Typeface.BOLD), start, builder.length());

			// The newline ends the heading block so the following content starts on its own line.
			builder.append('\n');
		}
	}
}
