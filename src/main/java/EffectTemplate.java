// A buff's template (TemplateInstance.template), read as template.id and template.kind.
public final class EffectTemplate {
    public int id;
    public int kind;
}
