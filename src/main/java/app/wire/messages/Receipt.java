package app.wire.messages;

import com.squareup.wire.Message;

import java.util.Collections;
import java.util.List;

public final class Receipt extends Message
{
	public static final String DEFAULT_CODE = "";
	public static final String DEFAULT_NAME = "";
	public static final String DEFAULT_NOTE = "";
	public static final Float DEFAULT_AMOUNT = Float.valueOf(0.0F);
	public static final List<Item> DEFAULT_ITEMS = Collections.emptyList();
	/**
	 * DEFAULT_RATE reuses the DEFAULT_AMOUNT object, so both defaults are the same Float of 0.0.
	 */
	public static final Float DEFAULT_RATE = DEFAULT_AMOUNT;

	@com.squareup.wire.ProtoField(tag=1, type=Datatype.STRING, label=Label.REQUIRED)
	public final String code ;

	@com.squareup.wire.ProtoField(tag=2, type=Datatype.STRING, label=Label.REQUIRED)
	public final String name ;

	@com.squareup.wire.ProtoField(tag=3, type=Datatype.FLOAT)
	public final Float amount ;

	/**
	 * This is a repeated field of Item messages, so messageType names the element class instead of
	 * a Datatype.
	 */
	@com.squareup.wire.ProtoField(tag=4, label=Label.REPEATED, messageType=Item.class)
	public final List<Item> items ;

	@com.squareup.wire.ProtoField(tag=5, type=Datatype.STRING)
	public final String note ;

	@com.squareup.wire.ProtoField(tag=6, type=Datatype.FLOAT)
	public final Float rate ;

	public Receipt(Receipt.Builder paramBuilder)
	{
		this(paramBuilder.code, paramBuilder.name, paramBuilder.amount, paramBuilder.items, paramBuilder.note, paramBuilder.rate);
		setBuilder(paramBuilder);
	}

	public Receipt(String paramString1, String paramString2, Float paramFloat1, List<Item> paramList, String paramString3, Float paramFloat2)
	{
		this.code = paramString1;
		this.name = paramString2;
		this.amount = paramFloat1;
		// Only items is passed through Message.immutableCopyOf; the scalar and string fields are
		// stored as given.
		this.items = Message.immutableCopyOf(paramList);
		this.note = paramString3;
		this.rate = paramFloat2;
	}

	public boolean equals(Object paramObject)
	{
		if (paramObject == this) return true;
		if (!(paramObject instanceof Receipt)) return false;
		Receipt localReceipt = (Receipt)paramObject;
		if ((equals(this.code, localReceipt.code)) && (equals(this.name, localReceipt.name)) && (equals(this.amount, localReceipt.amount)) && (equals(this.items, localReceipt.items)) && (equals(this.note, localReceipt.note))) return equals(this.rate, localReceipt.rate);

		return false;
	}

	public int hashCode()
	{
		int i = this.hashCode;
		if (i == 0)
		{
			i = this.code != null ? this.code.hashCode() : 0;
			i = i * 37 + (this.name != null ? this.name.hashCode() : 0);
			// Float.hashCode is the float's bit pattern, so 1.0f contributes 1065353216, and 0.0f
			// and -0.0f contribute different values.
			i = i * 37 + (this.amount != null ? this.amount.hashCode() : 0);
			// A null items list adds 1, not 0, matching how the other message types treat repeated
			// fields.
			i = i * 37 + (this.items != null ? this.items.hashCode() : 1);
			i = i * 37 + (this.note != null ? this.note.hashCode() : 0);
			i = i * 37 + (this.rate != null ? this.rate.hashCode() : 0);
			this.hashCode = i;
		}

		return i;
	}

	/**
	 * Nested message used as the element type of Receipt.items; it has no REQUIRED fields and is
	 * built through Receipt.Item.Builder.
	 */
	public static final class Item extends Message
	{
		public static final String DEFAULT_LABEL = "";
		public static final Float DEFAULT_VALUE = Float.valueOf(0.0F);

		@com.squareup.wire.ProtoField(tag=1, type=Datatype.STRING)
		public final String label ;

		@com.squareup.wire.ProtoField(tag=2, type=Datatype.FLOAT)
		public final Float value ;

		public Item(Item.Builder paramBuilder)
		{
			this(paramBuilder.label, paramBuilder.value);
			setBuilder(paramBuilder);
		}

		public Item(String paramString, Float paramFloat)
		{
			this.label = paramString;
			this.value = paramFloat;
		}

		public boolean equals(Object paramObject)
		{
			if (paramObject == this) return true;
			if (!(paramObject instanceof Item)) return false;
			Item localItem = (Item)paramObject;
			if ((equals(this.label, localItem.label)) && (equals(this.value, localItem.value))) return true;

			return false;
		}

		public int hashCode()
		{
			int i = this.hashCode;
			if (i == 0)
			{
				i = this.label != null ? this.label.hashCode() : 0;
				// An Item with a null label and a null value hashes to 0, which is also the
				// not-computed marker, so its hash is recomputed on every call.
				i = i * 37 + (this.value != null ? this.value.hashCode() : 0);
				this.hashCode = i;
			}

			return i;
		}

		public static final class Builder extends Message.Builder<Receipt.Item>
		{
			public String label;
			public Float value;

			public Builder()
			{
			}

			/**
			 * A null Item gives a builder with both fields unset.
			 */
			public Builder(Receipt.Item paramItem)
			{
				super(paramItem);
				if (paramItem == null)
					return;
				this.label = paramItem.label;
				this.value = paramItem.value;
			}

			public Receipt.Item build()
			{
				// There is no required-field check because both Item fields are optional, so an
				// empty Item.Builder still builds.
				return new Receipt.Item(this);
			}

			public Builder label(String paramString)
			{
				this.label = paramString;
				return this;
			}

			public Builder value(Float paramFloat)
			{
				this.value = paramFloat;
				return this;
			}
		}
	}

	public static final class Builder extends Message.Builder<Receipt>
	{
		public String code;
		public String name;
		public Float amount;
		public List<Receipt.Item> items;
		public String note;
		public Float rate;

		public Builder()
		{
		}

		public Builder(Receipt paramReceipt)
		{
			super(paramReceipt);
			if (paramReceipt == null)
				return;
			this.code = paramReceipt.code;
			this.name = paramReceipt.name;
			this.amount = paramReceipt.amount;
			this.items = Message.copyOf(paramReceipt.items);
			this.note = paramReceipt.note;
			this.rate = paramReceipt.rate;
		}

		public Receipt build()
		{
			// Rejects a builder missing code or name; amount, items, note and rate may be left
			// null.
			checkRequiredFields();
			return new Receipt(this);
		}

		public Builder code(String paramString)
		{
			this.code = paramString;
			return this;
		}

		public Builder name(String paramString)
		{
			this.name = paramString;
			return this;
		}

		public Builder amount(Float paramFloat)
		{
			this.amount = paramFloat;
			return this;
		}

		public Builder items(List<Receipt.Item> paramList)
		{
			// Items are set as a whole list through checkForNulls; there is no per-Item add
			// method.
			this.items = Message.Builder.checkForNulls(paramList);
			return this;
		}

		public Builder note(String paramString)
		{
			this.note = paramString;
			return this;
		}

		public Builder rate(Float paramFloat)
		{
			this.rate = paramFloat;
			return this;
		}
	}
}
