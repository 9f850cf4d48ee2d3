#!/usr/bin/env python3
"""Finds the Java sources that can't enter the build yet and writes them into pom.xml's compiler <excludes>.

A file enters only with everything it references, so the script drops every file javac reports an error in,
and every file that (by its imports, or by name within its package) references a dropped one, and repeats until
the rest compiles on its own. Run from the project's root after `mvn generate-sources` (R.java, aar classes).
"""
import os, re, subprocess, sys, tempfile

ROOTS = ['src/main/java', 'stubs/src/main/java', 'target/generated-sources/r']
POM = 'pom.xml'


def classpath():
    out = os.path.join(tempfile.mkdtemp(), 'cp')
    subprocess.run(['mvn', '-q', '-o', 'dependency:build-classpath', '-Dmdep.outputFile=' + out],
                   stdout=subprocess.DEVNULL, stderr=subprocess.DEVNULL)
    return open(out).read().strip() + ':target/classes'


def sources():
    files = {}
    for root in ROOTS:
        for d, _, names in os.walk(root):
            for n in names:
                if n.endswith('.java'):
                    path = os.path.join(d, n)
                    files[path] = os.path.relpath(path, root)
    return files


def references(files):
    """file -> set of files it references (imports, wildcard imports, same-package names)."""
    by_fqn, by_pkg = {}, {}
    for path, rel in files.items():
        fqn = rel[:-5].replace('/', '.')
        by_fqn[fqn] = path
        by_pkg.setdefault(fqn.rsplit('.', 1)[0], []).append((fqn.rsplit('.', 1)[1], path))
    refs = {}
    for path, rel in files.items():
        text = open(path, encoding='utf-8', errors='replace').read()
        pkg = rel[:-5].replace('/', '.').rsplit('.', 1)[0]
        words = set(re.findall(r'\b[A-Z][A-Za-z0-9_]*\b', text))
        r = set()
        for imp in re.findall(r'^\s*import\s+(?:static\s+)?([\w.]+)(\.\*)?\s*;', text, re.M):
            name, star = imp
            if star:
                r.update(p for s, p in by_pkg.get(name, []) if s in words)
            parts = name.split('.')
            for i in range(len(parts), 1, -1):
                if '.'.join(parts[:i]) in by_fqn:
                    r.add(by_fqn['.'.join(parts[:i])])
                    break
        r.update(p for s, p in by_pkg.get(pkg, []) if s in words)
        r.discard(path)
        refs[path] = r
    return refs


def fixpoint(files, kept, users, cp, extra=()):
    while True:
        bad = javac_errors(sorted(kept) + list(extra), cp) & kept
        if not bad:
            return kept
        stack = list(bad)
        while stack:
            f = stack.pop()
            if f in kept:
                kept.discard(f)
                stack.extend(users.get(f, ()))
        print('%d files out, %d in' % (len(files) - len(kept), len(kept)), file=sys.stderr)


def write_block(pom, tag, entries):
    block = ''.join('                        <exclude>%s</exclude>\n' % f for f in entries)
    return re.sub(r'(<%s>\n)(.*?)(\s*</%s>)' % (tag, tag), lambda m: m.group(1) + block.rstrip('\n') + m.group(3),
                  pom, count=1, flags=re.S)


def javac_errors(files, cp):
    out = tempfile.mkdtemp()
    lst = os.path.join(out, 'files')
    open(lst, 'w').write('\n'.join(files))
    p = subprocess.run(['javac', '-proc:none', '-nowarn', '-encoding', 'UTF-8', '-Xmaxerrs', '1000000',
                        '-source', '8', '-target', '8', '-implicit:none', '-sourcepath', '', '-d', out + '/c',
                        '-cp', cp, '@' + lst], capture_output=True, text=True)
    return set(m for m in re.findall(r'^(\S+\.java):\d+: error', p.stdout + p.stderr, re.M))


def main():
    cp = classpath()
    files = sources()
    refs = references(files)
    users = {}
    for f, rs in refs.items():
        for r in rs:
            users.setdefault(r, set()).add(f)
    kept = fixpoint(files, set(files), users, cp)
    out = sorted(files[f] for f in files if f not in kept and not f.startswith('target/'))
    # tests: those that reference what is out stay out too
    tests = {}
    for d, _, names in os.walk('src/test/java'):
        for n in names:
            if n.endswith('.java'):
                tests[os.path.join(d, n)] = os.path.relpath(os.path.join(d, n), 'src/test/java')
    trefs = references(tests)
    tusers = {}
    for f, rs in trefs.items():
        for r in rs:
            tusers.setdefault(r, set()).add(f)
    tkept = fixpoint(tests, set(tests), tusers, cp, extra=sorted(kept))
    tout = sorted(tests[f] for f in tests if f not in tkept)
    pom = open(POM, encoding='utf-8').read()
    pom = write_block(pom, 'excludes', out)
    pom = write_block(pom, 'testExcludes', tout)
    open(POM, 'w', encoding='utf-8').write(pom)
    print('%d of %d sources excluded, %d of %d tests' % (len(out), len(files), len(tout), len(tests)))


if __name__ == '__main__':
    main()
